/*
 * Response bean that adds one boolean Result field to what BaseResBean carries.
 */
package com.elnetro.app.ui.account.bean;

import com.elnetro.app.bean.BaseResBean;

public class DeleteMsgBean extends BaseResBean {

	/** 返回结果  */
	public boolean Result;
}
