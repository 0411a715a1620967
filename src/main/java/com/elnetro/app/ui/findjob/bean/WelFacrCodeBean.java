/*
 * Pairs a name with an integer id; the constructor takes the name first.
 */
package com.elnetro.app.ui.findjob.bean;

public class WelFacrCodeBean {
	public int nativeId;
	public String Name;

	public WelFacrCodeBean(String name, int nativeId) {
		this.Name = name;
		this.nativeId = nativeId;
	}
}
