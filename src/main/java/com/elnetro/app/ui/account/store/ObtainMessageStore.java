/*
 * Reads and writes conversation message rows through the ObtainMessageItem DAO from
 * CommOrmLiteHelper. A read returns an empty list rather than null when nothing matches or the
 * query throws. Saves catch and print their exceptions, so callers never see database errors.
 * deleteMessage reports its outcome through its return value.
 */
package com.elnetro.app.ui.account.store;

import android.text.TextUtils;

import com.j256.ormlite.stmt.QueryBuilder;
import com.elnetro.app.db.CommOrmLiteHelper;
import com.elnetro.app.ui.center.bean.ObtainMessageItemBean;
import com.elnetro.app.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ObtainMessageStore {

	/**
	 * 分页读取对话消息
	 * 
	 * @param type
	 * @param page
	 */
	public static List<ObtainMessageItemBean> loadMessages(String type, int page) {
		List<ObtainMessageItemBean> mTalks = null;
		try {
			// A negative page returns every row, with no type filter and no ordering.
			if (page < 0) {
				mTalks = CommOrmLiteHelper.getInstance().getObtainMessageItemDao().queryForAll();
			} else {
				QueryBuilder<ObtainMessageItemBean, Integer> qb = CommOrmLiteHelper.getInstance().getObtainMessageItemDao().queryBuilder();
				// A null or empty type leaves the query unfiltered.
				if(!TextUtils.isEmpty(type))
				{
					qb.where().eq("Type", type);
				}
				
				if(page == -1)
				{
				}
				else
				{
					// Pages start at 1 and hold 24 rows each, newest CreatedDT first. For example,
					// page 1 uses offset 0 and page 3 uses offset 48.
					qb.distinct().limit(24).offset((page - 1) * 24).orderBy("CreatedDT", false);
				}
				mTalks = qb.query();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// mTalks stays null when a query threw, and this turns that case into an empty list.
		if (mTalks == null) {
			return new ArrayList<ObtainMessageItemBean>();
		}
		return mTalks;
	}

	/**
	 * 保存某条对话消息
	 *
	 */
	public static void saveMessage(ObtainMessageItemBean messageItemBean) {
		if (messageItemBean != null) {
			try {
				CommOrmLiteHelper.getInstance().getObtainMessageItemDao().create(messageItemBean);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 保存多条对话消息
	 * 
	 * @param messageItemBeans
	 */
	public static void saveMessages(List<ObtainMessageItemBean> messageItemBeans) {
		if (!CollectionUtils.isListEmpty(messageItemBeans)) {
			for (ObtainMessageItemBean messageItemBean : messageItemBeans) {
				// Each item is saved on its own, so one failed insert does not stop the rest.
				saveMessage(messageItemBean);
			}
		}
	}
	
	public static boolean deleteMessage(ObtainMessageItemBean messageItemBean)
	{
		int result = -1;
		try {
			result = CommOrmLiteHelper.getInstance().getObtainMessageItemDao().delete(messageItemBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result >= 0;
	}
}
