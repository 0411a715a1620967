/*
 * Result payload holding a Key string and a Count kept as a String, on top of the BaseResBean
 * fields.
 */
package com.elnetro.app.ui.account.bean;

import com.elnetro.app.bean.BaseResBean;

public class SecretKey_Result extends BaseResBean {
	/** 返回秘钥  */
	public String Key;

	public String Count;
}
