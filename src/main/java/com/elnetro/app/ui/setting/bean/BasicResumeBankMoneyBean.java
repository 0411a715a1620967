package com.elnetro.app.ui.setting.bean;

import com.elnetro.app.bean.BaseResBean;

/**
 * @ClassName BasicResumeBankMoneyBean
 * @Description 简历银行余额接口返回的对象
 */
public class BasicResumeBankMoneyBean extends BaseResBean {

	/**
	 * Balance data; this class is the responseClass of requestResumeBankMoney.
	 */
	public ResumeBankMoneyBean Result; // 返回的对象

}
