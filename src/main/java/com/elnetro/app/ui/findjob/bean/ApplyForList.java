/*
 * Response wrapper whose Result carries a page of applied-for positions.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.bean.BaseResBean;

public class ApplyForList extends BaseResBean {

	public ApplyForList_Result Result;

}
