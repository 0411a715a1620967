/*
 * Third tree level: a text and value item holding its position code leaves.
 */
package com.elnetro.app.ui.findjob.bean;

import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;

import java.util.ArrayList;

public class MutlipeValueHasItemsThirdBean extends ItemTextValueDto {
	public ArrayList<ItemTextValueDto> PositionCode;
}
