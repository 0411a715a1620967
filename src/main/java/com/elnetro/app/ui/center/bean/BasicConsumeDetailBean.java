/*
 * Response envelope whose Result carries one page of consumption records.
 */
package com.elnetro.app.ui.center.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicConsumeDetailBean extends BaseResBean{
	public ConsumeDetailBeanItem Result;
}
