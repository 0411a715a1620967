/*
 * Response wrapper whose Result holds a single company's details.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicCompanyBean extends BaseResBean {
	public CompanyBean Result;

}
