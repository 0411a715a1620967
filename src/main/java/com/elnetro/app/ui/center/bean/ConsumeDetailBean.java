/*
 * One consumption record whose description, time, status and amount are all held as strings.
 */
package com.elnetro.app.ui.center.bean;

public class ConsumeDetailBean {
	public String Description;
	public String Time;
	public String Status;
	public String Amount;
}
