package com.elnetro.app.ui.center.bean;

public class RecruitmentBean extends ObtainMessageItemBean {
	/**
	 * Hides the parent's CreatedDT; code typed as the parent reads the other field.
	 */
	public String CreatedDT;
	public String Content;
	public String Remark;
}
