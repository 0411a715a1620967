/*
 * Keeps one process-wide handle on the shared SQLite database compin.db through OrmLite, with
 * lazily built DAOs for six bean classes. Callers reach it through getInstance, which builds the
 * helper on the application context at the first call. The DAO getters and the static clearTable
 * all go through that same instance. onCreate builds all six tables on a new file, and onUpgrade
 * adds one column to an older file. release closes the helper and drops the singleton, so the next
 * getInstance call builds a new helper with empty DAO caches.
 */
package com.elnetro.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.center.bean.ObtainMessageItemBean;
import com.elnetro.app.ui.findjob.bean.GetHotWord_Result_Keyword;
import com.elnetro.app.ui.findjob.bean.MutlipeValueHasItemsFirstBean;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.ui.myresume.bean.MutlipeValueBean;
import com.elnetro.app.ui.setting.bean.VersionBean;
import com.elnetro.app.util.Logger;

import java.sql.SQLException;

public class CommOrmLiteHelper extends OrmLiteSqliteOpenHelper {
	/**
	 * The constructor reads this name when it passes it to the superclass, so assigning a new
	 * value after the first getInstance call does not change the file the existing helper uses.
	 */
	public static String DATABASE_NAME = "compin.db";
	private static final String TAG = CommOrmLiteHelper.class.getSimpleName();
	private static CommOrmLiteHelper instance = null;
	
	private Dao<GetHotWord_Result_Keyword, Integer> hotWordDao = null;
	private Dao<MutlipeValueHasItemsFirstBean, Integer> multipleValueHasItemsFirstDao = null;
	private Dao<MutlipeValueBean, Integer> multipleValueDao = null;
	private Dao<VersionBean, Integer> versionDao = null;
	private Dao<ObtainMessageItemBean, Integer> obtainMessageItemDao = null;
	private Dao<ItemTextValueDto, Integer> itemTextValueDao=null;

	private CommOrmLiteHelper(Context context) {
		// SQLite compares 20140620 with the version stored in the file: a new file goes through
		// onCreate, and a lower stored version makes OrmLite call onUpgrade.
		super(context, DATABASE_NAME, null, 20140620);
	}

	/**
	 * Synchronized so two threads racing on the first call cannot each build a helper; later calls
	 * return the cached instance until release clears it.
	 */
	public static synchronized CommOrmLiteHelper getInstance() {
		if (null == instance) {
			instance = new CommOrmLiteHelper(GlobalApp.appContext);
		}
		return instance;
	}
	
	/**
	 * Deletes every row of the table mapped to clazz but keeps the table itself; an SQLException
	 * is only printed and logged, so callers get no sign that it failed.
	 */
	public static void clearTable(Class<?> clazz){
		try {
			TableUtils.clearTable(CommOrmLiteHelper.getInstance().getConnectionSource(), clazz);
		} catch (SQLException e) {
			e.printStackTrace();
			Logger.info(TAG, "清空表异常=SQLException====="+e.toString());
			Logger.info(TAG, "清空表异常==================" + clazz);
		}
	}
	
	/**
	 * Closes the helper only if it is still open, then always clears the singleton, so calling
	 * this twice or before any getInstance does nothing.
	 */
	public static void release() {
		if(instance != null){
			if (instance.isOpen()) {
				instance.close();
			}
			instance = null;
		}
	}

	/**
	 * Each DAO getter creates its DAO on first use and returns the cached one after that; the
	 * cache lives on this instance, so release discards it with the instance.
	 */
	public Dao<MutlipeValueBean, Integer> getMultipleValueDao() throws SQLException {
		if (multipleValueDao == null) {
			multipleValueDao = getDao(MutlipeValueBean.class);
		}
		return multipleValueDao;
	}
	/**
	 * @return the itemTextValueDao
	 * @throws SQLException
	 */
	public Dao<ItemTextValueDto, Integer> getItemTextValueDao() throws SQLException {
		if (itemTextValueDao == null) {
			itemTextValueDao = getDao(ItemTextValueDto.class);
		}
		return itemTextValueDao;
	}

	public Dao<VersionBean, Integer> getVersionDao() throws SQLException {
		if (versionDao == null) {
			versionDao = getDao(VersionBean.class);
		}
		return versionDao;
	}

	public Dao<GetHotWord_Result_Keyword, Integer> getHotWordDao() throws SQLException {
		if (hotWordDao == null) {
			hotWordDao = getDao(GetHotWord_Result_Keyword.class);
		}
		return hotWordDao;
	}

	public Dao<MutlipeValueHasItemsFirstBean, Integer> getMultipleValueHasItemsFirstDao() throws SQLException {
		if (multipleValueHasItemsFirstDao == null) {
			multipleValueHasItemsFirstDao = getDao(MutlipeValueHasItemsFirstBean.class);
		}
		return multipleValueHasItemsFirstDao;
	}
	
	
	public Dao<ObtainMessageItemBean, Integer> getObtainMessageItemDao() throws SQLException {
		if (obtainMessageItemDao == null) {
			obtainMessageItemDao = getDao(ObtainMessageItemBean.class);
		}
		return obtainMessageItemDao;
	}
	
	/**
	 * Runs only when the database file does not exist yet. The tables are created in this order,
	 * and the first SQLException stops the sequence: tables listed after it are not created, and
	 * the error goes only to a debug log.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try{
			TableUtils.createTable(connectionSource, GetHotWord_Result_Keyword.class);
			TableUtils.createTable(connectionSource, MutlipeValueHasItemsFirstBean.class);
			TableUtils.createTable(connectionSource, MutlipeValueBean.class);
			TableUtils.createTable(connectionSource, VersionBean.class);
			TableUtils.createTable(connectionSource, ObtainMessageItemBean.class);
			TableUtils.createTable(connectionSource, ItemTextValueDto.class);
		}catch (SQLException e) {
			e.printStackTrace();
			Logger.debug(TAG, "更新数据库失败==onCreate==" + e.toString());
		}
	}


	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Logger.verbose(TAG, "数据库更新onUpgrade====================newVersion="+newVersion+"=oldVersion="+oldVersion);
		// Only files older than 20140620 get the CreatedDT column on message_list. A file already
		// at that version skips the ALTER, which SQLite would reject because the column already
		// exists.
		if(oldVersion < 20140620){
			try {
				database.execSQL("alter table message_list add column CreatedDT text");
				// If the ALTER throws, this call is skipped and the exception is only printed;
				// onUpgrade does not rethrow it.
				database.setVersion(20140620);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
