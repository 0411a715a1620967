/*
 * Company details that add address, coordinates, description and welfare strings to the inherited
 * position summary fields.
 */
package com.elnetro.app.ui.findjob.bean;

public class CompanyBean extends ApplyForList_Result_Position {
	public String Address;
	public String Education;
	public String EnterpriseDescription;
	public String Latitude;
	public String Longitude;
	public String PublishTime;
	public String StaffNumCode;
	public String Welfare;
	public String WelfareDescription;
}
