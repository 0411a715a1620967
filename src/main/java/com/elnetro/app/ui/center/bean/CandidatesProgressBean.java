/*
 * Holds one page of progress entries plus a flag marking the final page.
 */
package com.elnetro.app.ui.center.bean;

import java.util.ArrayList;

//Act501获取候选人应聘进展情况
public class CandidatesProgressBean {
	public boolean IsLastPage;
	public ArrayList<CandidatesProgressItemsBean> Position;
}
