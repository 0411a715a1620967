/*
 * Response envelope whose Result carries trajectory steps and a last-page flag.
 */
package com.elnetro.app.ui.center.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicDetailedTrajectoryBean extends BaseResBean {
	public DetailedTrajectoryBean Result;
}
