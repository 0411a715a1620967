/*
 * One page of position summaries plus the server's last-page flag, kept as a string.
 */
package com.elnetro.app.ui.findjob.bean;

import java.util.ArrayList;

public class ApplyForList_Result {

	public ArrayList<ApplyForList_Result_Position> Position;
	public String IsLastPage;// 是否最后一页

}
