/*
 * One page of invitation positions plus a flag marking the final page.
 */
package com.elnetro.app.ui.center.bean;

import java.util.ArrayList;

public class InviteResume_Result {
	public ArrayList<InviteResume_Result_Position> Position;
	public boolean IsLastPage;
}
