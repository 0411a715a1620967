/*
 * Message row stored in the message_list table, with MessageID as its unique id column. Every
 * other field, including times and salary, is a plain string column. RecruitmentBean extends it
 * with two unannotated fields.
 */
package com.elnetro.app.ui.center.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "message_list")
public class ObtainMessageItemBean {
	@DatabaseField(id = true, unique = true)
	public String MessageID;
	@DatabaseField
	public String BusLine;
	@DatabaseField
	public String EnterpriseID;
	@DatabaseField
	public String EnterpriseName;
	@DatabaseField
	public String PositionID;
	@DatabaseField
	public String PositionName;
	@DatabaseField
	public String CreatedDT;
	@DatabaseField
	public String Salary;
	@DatabaseField
	public String Place;
	@DatabaseField
	public String Careerfair;
	@DatabaseField
	public String Type;
	@DatabaseField
	public String Time;
}
