/*
 * Holds a per-user OrmLite database whose file name is the current username followed by pin.db,
 * with lazily built DAOs for five user-specific bean classes. getInstance opens the helper for
 * whichever user is logged in at its first call and keeps returning that instance until release
 * clears it. The DAO getters and the static clearTable all work through that one instance's
 * connection. onCreate builds the five tables on a new file, and onUpgrade drops them.
 */
package com.elnetro.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.account.bean.UserInfo_Result;
import com.elnetro.app.ui.center.bean.CandidatesProgressItemsBean;
import com.elnetro.app.ui.center.bean.InviteResume_Result_Position;
import com.elnetro.app.ui.center.bean.InviteResume_State;
import com.elnetro.app.ui.center.bean.NameAndTimeBean;
import com.elnetro.app.util.Logger;
import com.elnetro.app.util.UserSession;

import java.sql.SQLException;

public class OrmLiteHelper extends OrmLiteSqliteOpenHelper {
	private static final String TAG = OrmLiteHelper.class.getSimpleName();
	/**
	 * This is only the suffix; the constructor prepends the username, so username u1 gives the
	 * file u1pin.db.
	 */
	private static String databaseName = "pin.db";
	private static OrmLiteHelper instance = null;

	private Dao<UserInfo_Result, Integer> userInfoDao = null;
	
	private Dao<InviteResume_Result_Position, Integer> inviteResumePositionDao = null;

	private Dao<InviteResume_State, Integer> inviteResumeStateDao = null;

	private Dao<CandidatesProgressItemsBean, Integer> candidatesProgressDao = null;

	private Dao<NameAndTimeBean, Integer> nameAndTimeDao = null;
	/**
	 * The username is read only here, and version 1 is the schema version written into each user's
	 * file.
	 */
	private OrmLiteHelper(Context context) {
		// one database file per user
		super(context, UserSession.getUsername() + databaseName, null, 1);
	}

	/**
	 * Synchronized so a racing first call builds only one helper; the verbose log line is written
	 * on every call, not just when the helper is created.
	 */
	public static synchronized OrmLiteHelper getInstance() {
		Logger.verbose(TAG, "数据库更新OrmLiteHelper=getInstance()====================");
		if (null == instance) {
			instance = new OrmLiteHelper(GlobalApp.appContext);
		}
		return instance;
	}

	/**
	 * Empties the table for clazz in the current user's file, opening the helper first if needed;
	 * an SQLException is logged and swallowed.
	 */
	public static void clearTable(Class<?> clazz) {
		try {
			TableUtils.clearTable(OrmLiteHelper.getInstance()
					.getConnectionSource(), clazz);
		} catch (SQLException e) {
			e.printStackTrace();
			Logger.info(TAG, "清空表异常=SQLException=====" + e.toString());
			Logger.info(TAG, "清空表异常==================" + clazz);
		}
	}

	/**
	 * Must run when the logged-in user changes; otherwise getInstance keeps returning the
	 * previous user's file.
	 */
	public static void release() {
		// A closed or never-opened helper is simply dropped; clearing the reference is what makes
		// the next getInstance read the username again.
		if (instance != null) {
			if (instance.isOpen()) {
				instance.close();
			}
			instance = null;
		}
	}

	/**
	 * Like every DAO getter here, this builds the DAO on the first call and caches it on this
	 * instance, so a DAO obtained before release stays tied to the previous user's helper.
	 */
	public Dao<CandidatesProgressItemsBean, Integer> getCandidatesProgressDao()
			throws SQLException {
		if (candidatesProgressDao == null) {
			candidatesProgressDao = getDao(CandidatesProgressItemsBean.class);
		}
		return candidatesProgressDao;
	}

	public Dao<InviteResume_State, Integer> getInviteResumeStateDao()
			throws SQLException {
		if (inviteResumeStateDao == null) {
			inviteResumeStateDao = getDao(InviteResume_State.class);
		}
		return inviteResumeStateDao;
	}
	
	public Dao<UserInfo_Result, Integer> getUserInfoDao() throws SQLException {
		if (userInfoDao == null) {
			userInfoDao = getDao(UserInfo_Result.class);
		}
		return userInfoDao;
	}

	public Dao<InviteResume_Result_Position, Integer> getInviteResumePositionDao()
			throws SQLException {
		if (inviteResumePositionDao == null) {
			inviteResumePositionDao = getDao(InviteResume_Result_Position.class);
		}
		return inviteResumePositionDao;
	}

	public Dao<NameAndTimeBean, Integer> getNameAndTimeDao() throws SQLException {
		if (nameAndTimeDao == null) {
			nameAndTimeDao = getDao(NameAndTimeBean.class);
		}
		return nameAndTimeDao;
	}
	
	

	/**
	 * Called when a user's file is first created. The five tables are created in this order, and
	 * the first SQLException stops the rest, leaving the later tables absent with only a debug
	 * log.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		Logger.verbose(TAG, "数据库更新OrmLiteHelper=onCreate()====================");
		try {
			TableUtils.createTable(connectionSource, UserInfo_Result.class);
			TableUtils.createTable(connectionSource, InviteResume_Result_Position.class);
			TableUtils.createTable(connectionSource, InviteResume_State.class);
			TableUtils.createTable(connectionSource, CandidatesProgressItemsBean.class);
			TableUtils.createTable(connectionSource, NameAndTimeBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
			Logger.debug(TAG, "更新数据库失败==onCreate==" + e.toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Logger.verbose(TAG, "数据库更新onUpgrade====================newVersion="
				+ newVersion + "=oldVersion=" + oldVersion);
		// Drops all five tables with ignoreErrors set to true, so a table that is already missing
		// does not stop the remaining drops.
		try {
			TableUtils.dropTable(connectionSource, UserInfo_Result.class, true);
			TableUtils.dropTable(connectionSource, InviteResume_Result_Position.class, true);
			TableUtils.dropTable(connectionSource, InviteResume_State.class, true);
			TableUtils.dropTable(connectionSource, CandidatesProgressItemsBean.class, true);
			TableUtils.dropTable(connectionSource, NameAndTimeBean.class, true);
		} catch (SQLException e) {
			e.printStackTrace();
			Logger.debug(TAG, "更新数据库失败==onUpgrade==" + e.toString());
		}
	}
}
