/*
 * A response wrapper whose Record field holds one ResumeBankDetailConsume.
 */
package com.elnetro.app.ui.setting.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicResumeBankDetailConsume extends BaseResBean {
	public ResumeBankDetailConsume Record;
}
