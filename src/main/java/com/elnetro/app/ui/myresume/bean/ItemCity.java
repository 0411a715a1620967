/*
 * Stored subtype of ItemTextValueDto, mapped to the same item_city table as its parent.
 */
package com.elnetro.app.ui.myresume.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "item_city")
public class ItemCity extends ItemTextValueDto {
    /**
     * This Items field hides the inherited one, so code typed as ItemTextValueDto reads the other
     * field.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public ArrayList<ItemTextValueDto> Items;
}
