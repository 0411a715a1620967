/*
 * Response envelope whose Result holds a Ticks string and message items.
 */
package com.elnetro.app.ui.center.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicObtainMessageBean extends BaseResBean{
	public ObtainMessageBean Result;
}
