/*
 * Holds one detail entry in Record, plus the IsLastPage flag taken from the response.
 */
package com.elnetro.app.ui.setting.bean;

public class ResumeBankDetailConsume {
	public ResumeBankDeatilConsumeItemBean Record;
	public boolean IsLastPage;
}
