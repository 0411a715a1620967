/*
 * ORMLite entity for the user_info table, holding one user's code, ID, name, token, numeric type
 * and last-login time, each as its own column.
 */
package com.elnetro.app.ui.account.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user_info")
public class UserInfo_Result {

	private static final String TAG = UserInfo_Result.class.getSimpleName();

	@DatabaseField
	public String UserCode;

	/**
	 * The unique flag puts a unique constraint on this column, so the table cannot hold two rows
	 * with the same UserID.
	 */
	@DatabaseField(unique=true)
	public String UserID;

	/** 用户名 */
	@DatabaseField
	public String UserName;

	@DatabaseField
	public String Token;

	/**
	 * 用户类型
	 */
	@DatabaseField
	public int UserType;

	/**
	 * 最后一次登录时间
	 */
	@DatabaseField
	public String LastLoginTime;

}
