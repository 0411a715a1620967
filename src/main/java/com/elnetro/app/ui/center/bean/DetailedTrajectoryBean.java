/*
 * Trajectory page: a list of progress steps plus a last-page flag.
 */
package com.elnetro.app.ui.center.bean;

import java.util.List;

public class DetailedTrajectoryBean {
	public List<NameAndTimeBean> Progress;
	public boolean IsLastPage;
}
