/*
 * ORMLite-mapped text/value item keyed by CodeID, with a ParentId and a list of child items,
 * stored in the item_city table.
 */
package com.elnetro.app.ui.myresume.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "item_city")
public class ItemTextValueDto implements Serializable {


	/**
	 * Each constant equals the columnName of its field, so queries can use the constants instead
	 * of repeating the strings.
	 */
	public static final String CODE_ID = "CodeID";
	@DatabaseField(columnName = CODE_ID, id = true)
	public String CodeID;

	public static final String PARENTID = "ParentId";
	@DatabaseField(columnName = PARENTID)
	public String ParentId;
	
	public static final String VALUE = "Value";
	@DatabaseField(columnName = VALUE)
	public String Value;
	
	public static final String TEXT = "Text";
	@DatabaseField(columnName = TEXT)
	public String Text;

	/**
	 * Child items get no rows of their own; the whole list is serialized into one column, which
	 * works because ArrayList and this class are Serializable.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	public ArrayList<ItemTextValueDto> Items;
}
