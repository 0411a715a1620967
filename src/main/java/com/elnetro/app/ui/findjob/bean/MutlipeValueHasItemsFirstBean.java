/*
 * Top of the three-level code tree, stored by FindJobCache as one row of the three_list_job table.
 */
package com.elnetro.app.ui.findjob.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "three_list_job")
public class MutlipeValueHasItemsFirstBean implements Serializable {
	/**
	 * Written with Java serialization, so the whole nested list fills one column and every object
	 * in it must be serializable.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	public  ArrayList<MutlipeValueHasItemsSecondBean> FunCode;

}
