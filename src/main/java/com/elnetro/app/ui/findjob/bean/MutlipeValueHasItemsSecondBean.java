/*
 * Second tree level: a text and value item holding its trade-level children.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;

import java.util.ArrayList;

public class MutlipeValueHasItemsSecondBean extends ItemTextValueDto {
	public ArrayList<MutlipeValueHasItemsThirdBean> TradeCode;
}
