/*
 * Keeps one locally stored user in the UserInfo_Result table. Saving clears the table before
 * inserting, so the new user becomes the only row. Loading returns the first row, or null when the
 * table is empty or the query throws.
 */
package com.elnetro.app.ui.account.store;

import com.j256.ormlite.table.TableUtils;
import com.elnetro.app.db.OrmLiteHelper;
import com.elnetro.app.ui.account.bean.UserInfo_Result;
import com.elnetro.app.util.CollectionUtils;

import java.sql.SQLException;
import java.util.List;

public class UserInfoStore {
	private static final String TAG = UserInfoStore.class.getSimpleName();

	public static UserInfo_Result loadUserInfo() {
		UserInfo_Result userInfo = null;
		try {
			List<UserInfo_Result> list = OrmLiteHelper.getInstance().getUserInfoDao().queryForAll();
			if (!CollectionUtils.isListEmpty(list)) {
				userInfo = list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	public static void saveUserInfo(UserInfo_Result user) {
		if (user != null) {
			try {
				// Clearing before the insert means loadUserInfo, which reads the first row, gets
				// the user saved last.
				OrmLiteHelper.clearTable(UserInfo_Result.class);
				TableUtils.clearTable(OrmLiteHelper.getInstance().getConnectionSource(), UserInfo_Result.class);
				OrmLiteHelper.getInstance().getUserInfoDao().create(user);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
