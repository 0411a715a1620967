/*
 * Response wrapper whose Result holds the nested function, trade and position code tree.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicMutlipeValueBeanHasItem extends BaseResBean {
	
	public MutlipeValueHasItemsFirstBean Result;
	

}
