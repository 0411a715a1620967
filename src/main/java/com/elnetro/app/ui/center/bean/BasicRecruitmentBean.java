/*
 * Response envelope whose Result is one message with content and remark.
 */
package com.elnetro.app.ui.center.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicRecruitmentBean extends BaseResBean{
	public RecruitmentBean Result;
}
