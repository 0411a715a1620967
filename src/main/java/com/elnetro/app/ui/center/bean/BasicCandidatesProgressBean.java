/*
 * Response envelope whose Result field carries one page of progress entries.
 */
package com.elnetro.app.ui.center.bean;

import com.elnetro.app.bean.BaseResBean;

//Act501 获取候选人应聘进展情况
public class BasicCandidatesProgressBean extends BaseResBean{
	public CandidatesProgressBean Result;
}
