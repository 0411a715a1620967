/*
 * Trajectory step stored in career_trajectory. It declares no id column, so TrajectoryDao only
 * inserts rows or clears the table.
 */
package com.elnetro.app.ui.center.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "career_trajectory")
public class NameAndTimeBean {
	@DatabaseField
	public String Time;
	@DatabaseField
	public String ProgressTime;
	@DatabaseField
	public String Status;
}
