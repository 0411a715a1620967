/*
 * Static helpers over the candidates_progress table, reached through the shared OrmLiteHelper DAO.
 * They read every row, insert one row, or replace the table's contents with a new list. SQL errors
 * are printed and swallowed, so callers get an empty list or a missing row instead of an
 * exception.
 */
package com.elnetro.app.ui.center.dao;

import com.elnetro.app.util.CollectionUtils;
import com.elnetro.app.db.OrmLiteHelper;
import com.elnetro.app.ui.center.bean.CandidatesProgressItemsBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CandidatesProgressDao {
	private static final String TAG = CandidatesProgressDao.class
			.getSimpleName();

	public static List<CandidatesProgressItemsBean> getAll() {
		List<CandidatesProgressItemsBean> list = null;
		try {
			list = OrmLiteHelper.getInstance().getCandidatesProgressDao()
					.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<CandidatesProgressItemsBean>();
		}
		return list;
	}

	public static void save(CandidatesProgressItemsBean item){
		try {
			OrmLiteHelper.getInstance().getCandidatesProgressDao().create(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * An empty list returns early and keeps the old rows rather than clearing the table.
	 */
	public static void replaceAll(ArrayList<CandidatesProgressItemsBean> items) {
		if (CollectionUtils.isListEmpty(items)) {
			return;
		}
		OrmLiteHelper.clearTable(CandidatesProgressItemsBean.class);
		for (CandidatesProgressItemsBean item : items) {
			save(item);
		}
	}
}
