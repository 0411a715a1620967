/*
 * Response bean that wraps one UserInfo_Result, the user record that ORMLite also maps to a table.
 */
package com.elnetro.app.ui.account.bean;

import com.elnetro.app.bean.BaseResBean;

public class UserInfo extends BaseResBean {
	public UserInfo_Result Result;

}
