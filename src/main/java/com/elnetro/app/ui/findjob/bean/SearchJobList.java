/*
 * Response wrapper whose Result holds one page of search results.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.bean.BaseResBean;

public class SearchJobList extends BaseResBean {

	public SearchJobList_Result Result;

}
