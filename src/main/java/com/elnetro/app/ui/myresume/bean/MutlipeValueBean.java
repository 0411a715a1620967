/*
 * Holds five lists of code items; four of them are persisted to the filter_list table as
 * serialized columns.
 */
package com.elnetro.app.ui.myresume.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "filter_list")
public class MutlipeValueBean implements Serializable {
	
	public ArrayList<ItemTextValueDto> WorkPlaceCode;

    /**
     * Starts as an empty list and is never null unless it is reassigned.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
	public ArrayList<ItemTextValueDto> SalaryCode = new ArrayList<ItemTextValueDto>();

    @DatabaseField(dataType = DataType.SERIALIZABLE)
	public ArrayList<ItemTextValueDto> TradeCode = new ArrayList<ItemTextValueDto>();

    @DatabaseField(dataType = DataType.SERIALIZABLE)
	public ArrayList<ItemTextValueDto> EducationCode = new ArrayList<ItemTextValueDto>();

    @DatabaseField(dataType = DataType.SERIALIZABLE)
	public ArrayList<ItemTextValueDto> WorkExpCode = new ArrayList<ItemTextValueDto>();

}
