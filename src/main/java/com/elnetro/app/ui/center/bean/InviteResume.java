/*
 * Response envelope whose Result holds one page of invitation positions.
 */
package com.elnetro.app.ui.center.bean;

import com.elnetro.app.bean.BaseResBean;

public class InviteResume extends BaseResBean{
	public InviteResume_Result Result;
}
