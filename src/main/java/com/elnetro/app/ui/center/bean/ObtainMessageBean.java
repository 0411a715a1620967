/*
 * Message batch: a server Ticks string plus the list of message items.
 */
package com.elnetro.app.ui.center.bean;

import java.util.ArrayList;

public class ObtainMessageBean {
	public String Ticks;
	public ArrayList<ObtainMessageItemBean> Message;
}
