/*
 * Hot search keyword stored as one row of the hot_word table, each of its four string fields a
 * column, which FindJobCache saves and reloads.
 */
package com.elnetro.app.ui.findjob.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName="hot_word")
public class GetHotWord_Result_Keyword implements Serializable {

	@DatabaseField
	public String Name;

	@DatabaseField
	public String Url;

	@DatabaseField
	public String Position;

	@DatabaseField
	public String SearchType;

}
