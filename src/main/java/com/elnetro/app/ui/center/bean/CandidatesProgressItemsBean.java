/*
 * Progress entry stored in the candidates_progress table. It keeps the inherited position fields
 * and adds interview time and progress status as string columns.
 */
package com.elnetro.app.ui.center.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.elnetro.app.ui.findjob.bean.ApplyForList_Result_Position;

@DatabaseTable(tableName = "candidates_progress")
public class CandidatesProgressItemsBean extends ApplyForList_Result_Position {
	@DatabaseField
	public String InterviewTime;
	@DatabaseField
	public String ProgressStatus;
}
