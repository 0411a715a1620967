/*
 * Invitation position stored in the inviteresume_result_list table. It extends the inherited
 * position fields with columns for a numeric status, the interview time and the work place.
 */
package com.elnetro.app.ui.center.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elnetro.app.ui.findjob.bean.ApplyForList_Result_Position;

@DatabaseTable(tableName = "inviteresume_result_list")
public class InviteResume_Result_Position extends ApplyForList_Result_Position {
	@DatabaseField
	public int Status;
	@DatabaseField
	public String InterviewTime;
	@DatabaseField
	public String WorkPlace;
}
