/*
 * Response wrapper whose Result holds the list of hot search keywords.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.bean.BaseResBean;

public class GetHotWord extends BaseResBean {

	public GetHotWord_Result Result;

}
