/*
 * Response wrapper whose Result holds a page of suggested positions.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.bean.BaseResBean;

public class GuessYouLike extends BaseResBean {

	public GuessYouLike_Result Result;

}
