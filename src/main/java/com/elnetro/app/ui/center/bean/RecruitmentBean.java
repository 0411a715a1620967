/*
 * Message record plus Content and Remark, which have no column annotation.
 */
package com.elnetro.app.ui.center.bean;

public class RecruitmentBean extends ObtainMessageItemBean {
	public String Content;
	public String Remark;
}
