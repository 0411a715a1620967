/*
 * One page of consumption records plus a flag marking the final page.
 */
package com.elnetro.app.ui.center.bean;

import java.util.List;

public class ConsumeDetailBeanItem {
	public boolean IsLastPage;
	public List<ConsumeDetailBean> Record;
}
