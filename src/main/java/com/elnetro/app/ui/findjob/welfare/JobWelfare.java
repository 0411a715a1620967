/*
 * Lists job benefits: apart from None (0), each value is a distinct power of two, so several
 * benefits can be OR-ed into one int and tested with AND.
 */
package com.elnetro.app.ui.findjob.welfare;

public enum JobWelfare {
	None(0),
	/**包吃**/
	PackageEat(1),
	/**包住**/
	PackageRoom(2),
	/**加班补贴**/
	OvertimeSupport(4),
	/**缴纳医疗及社保**/
	MedicalSocialSecurity(8),
	/**缴纳五险**/
	FiveInsurancePayment(16),
	/**超多月薪**/
	MonthsSalary(32)
	;
	
	private int value;
	JobWelfare(int value){
		this.value = value;
	}
	
	public int getValue(){
		return this.value;
	}
}
