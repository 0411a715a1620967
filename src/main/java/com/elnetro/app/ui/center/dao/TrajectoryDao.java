/*
 * Static helpers over the career_trajectory table: read all steps, append one, or swap in a new
 * list. SQL errors are printed and swallowed, and getAll then returns an empty list.
 */
package com.elnetro.app.ui.center.dao;

import com.elnetro.app.util.CollectionUtils;
import com.elnetro.app.db.OrmLiteHelper;
import com.elnetro.app.ui.center.bean.NameAndTimeBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TrajectoryDao {

	public static List<NameAndTimeBean> getAll() {
		List<NameAndTimeBean> list = null;
		try {
			list = OrmLiteHelper.getInstance().getNameAndTimeDao()
					.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<NameAndTimeBean>();
		}
		return list;
	}

	public static void save(NameAndTimeBean item) {
		try {
			OrmLiteHelper.getInstance().getNameAndTimeDao().create(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty list returns early, leaving the previous steps in place.
	 */
	public static void replaceAll(List<NameAndTimeBean> items) {
		if (CollectionUtils.isListEmpty(items)) {
			return;
		}
		OrmLiteHelper.clearTable(NameAndTimeBean.class);
		for (NameAndTimeBean item : items) {
			save(item);
		}
	}
}
