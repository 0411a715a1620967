/*
 * Full position details used by detail, search and suggestion responses, adding location,
 * description, contact, link and distance strings to the inherited summary fields.
 */
package com.elnetro.app.ui.findjob.bean;

public class QueryJobInfo_Result extends ApplyForList_Result_Position {
	public String Address;
	public String Education;
	public String Latitude;
	public String Longitude;
	public String PositionDescription;
	public String PublishTime;// 发布时间
	public String RecNum;// 招聘人数
	public String Reward;
	public String Welfare;
	public String WelfareDescription;// 福利描述
	public String WorkPlace;// 工作地点
	public String LinkMan;
	public String LinkPhone;
    public String WebUrl;
    public String Distance;
}
