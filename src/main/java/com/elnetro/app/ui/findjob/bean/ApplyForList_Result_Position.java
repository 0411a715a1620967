/*
 * Position summary used by several responses and extended by CompanyBean, QueryJobInfo_Result and
 * SensorResultItemBean, which inherit these stored columns.
 */
package com.elnetro.app.ui.findjob.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ApplyForList_Result_Position implements Serializable {

	/**
	 * PositionID is the ORMLite id column and must be unique among stored rows.
	 */
	@DatabaseField(unique = true, id = true)
	public String PositionID;// 职位编号
	@DatabaseField
	public String PositionName;// 职位名
	@DatabaseField
	public String EnterpriseID;// 公司编号
	@DatabaseField
	public String EnterpriseName;// 公司名称
	@DatabaseField
	public String Salary;// 薪酬范围
}
