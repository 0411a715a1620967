/*
 * Response wrapper whose Result holds one position's full details.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicPositionBean extends BaseResBean {
	public QueryJobInfo_Result Result;

}
