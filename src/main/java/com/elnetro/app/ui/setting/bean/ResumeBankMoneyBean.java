package com.elnetro.app.ui.setting.bean;

/**
 * @ClassName ResumeBankMoneyBean
 * @Description 简历银行余额接口返回对应Result的对象
 */
public class ResumeBankMoneyBean {
	/**
	 * All three values stay as text exactly as received.
	 */
	public String RewardID;// 简要 红包ID
	public String Amount;// 简要 金额
	public String UpdateTime;// 简要 更新时间
}
