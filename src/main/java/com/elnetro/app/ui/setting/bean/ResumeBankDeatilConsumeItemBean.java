/*
 * One consume-detail entry, with every value, including Amount and Time, held as a string.
 */
package com.elnetro.app.ui.setting.bean;

public class ResumeBankDeatilConsumeItemBean {
	public String InOrOutCode;// 收支明细
	public String Amount;
	public String StepCode;// 操作描述代号
	public String Description;// 描述
	public String Time;
}
