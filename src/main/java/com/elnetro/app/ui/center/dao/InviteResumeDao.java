/*
 * Manages cached invitation positions alongside per-position deleted markers. removeDeleted drops
 * from a position list every entry whose PositionID appears in the map built by getStateMap, and
 * markDeleted adds such markers. SQL errors are printed and swallowed.
 */
package com.elnetro.app.ui.center.dao;

import com.elnetro.app.util.CollectionUtils;
import com.elnetro.app.db.OrmLiteHelper;
import com.elnetro.app.ui.center.bean.InviteResume_Result_Position;
import com.elnetro.app.ui.center.bean.InviteResume_State;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class InviteResumeDao {

	private static final String TAG = InviteResumeDao.class.getSimpleName();

	/**
	 * Uses create, so a second call for the same PositionID fails on the unique id. The error is
	 * printed and the unsaved state is still returned.
	 */
	public static InviteResume_State markDeleted(final String positionId) {
		InviteResume_State state = new InviteResume_State();
		try {
			state.PositionID = positionId;
			state.isDel = true;
			OrmLiteHelper.getInstance().getInviteResumeStateDao()
					.create(state);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * If the query fails, the map comes back empty, and removeDeleted then filters nothing.
	 */
	public static HashMap<String, InviteResume_State> getStateMap() {
		HashMap<String, InviteResume_State> states = new HashMap<String, InviteResume_State>();
		try {
			final List<InviteResume_State> stateList = OrmLiteHelper
					.getInstance().getInviteResumeStateDao().queryForAll();
			for (InviteResume_State state : stateList) {
				states.put(state.PositionID, state);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return states;
	}

	public static void save(InviteResume_Result_Position item) {
		try {
			OrmLiteHelper.getInstance().getInviteResumePositionDao()
					.createOrUpdate(item);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * There is no empty-list guard: an empty list clears the table and inserts nothing.
	 */
	public static void replaceAll(ArrayList<InviteResume_Result_Position> items) {
		OrmLiteHelper.clearTable(InviteResume_Result_Position.class);
		for (InviteResume_Result_Position item : items) {
			save(item);
		}
	}

	/**
	 * Removes entries in place through the iterator, so positions must be a mutable list. Any
	 * exception is ignored, which can leave the list partly filtered.
	 */
	public static void removeDeleted(
			List<InviteResume_Result_Position> positions,
			HashMap<String, InviteResume_State> states) {
		if (CollectionUtils.isMapEmpty(states)) {
			return;
		}
		try {
			final Iterator<InviteResume_Result_Position> iterator = positions
					.iterator();
			while (iterator.hasNext()) {
				final InviteResume_Result_Position pos = iterator.next();
				if (states.containsKey(pos.PositionID)) {
					iterator.remove();
				}
			}
		} catch (Exception ex) {
		}
	}

	public static List<InviteResume_Result_Position> getAll() {
		List<InviteResume_Result_Position> list = null;
		try {
			list = OrmLiteHelper.getInstance().getInviteResumePositionDao()
					.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<InviteResume_Result_Position>();
		}
		return list;
	}
}
