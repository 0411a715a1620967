/*
 * Response bean whose Result holds a SecretKey_Result with the key string and a count.
 */
package com.elnetro.app.ui.account.bean;

import com.elnetro.app.bean.BaseResBean;

public class SecretKey extends BaseResBean {
	/** 返回的秘钥对象  */
	public SecretKey_Result Result;
}
