/*
 * Keeps find-job lookup data in static fields and in ORMLite tables reached through
 * CommOrmLiteHelper. Save methods empty the matching table before writing, so each table holds
 * only the latest data. The hot word, code tree and multi-value loaders return the static copy
 * when present and otherwise read the table. Callers receive the static objects themselves, so
 * clearAll and later saves, which pass the old lists to CollectionUtils.clearList, reach what
 * callers hold. Database errors are printed and otherwise ignored.
 */
package com.elnetro.app.ui.findjob.cache;

import android.text.TextUtils;

import com.j256.ormlite.stmt.QueryBuilder;
import com.elnetro.app.db.CommOrmLiteHelper;
import com.elnetro.app.ui.findjob.bean.GetHotWord_Result_Keyword;
import com.elnetro.app.ui.findjob.bean.MutlipeValueHasItemsFirstBean;
import com.elnetro.app.ui.findjob.bean.MutlipeValueHasItemsSecondBean;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.ui.myresume.bean.MutlipeValueBean;
import com.elnetro.app.ui.setting.bean.VersionBean;
import com.elnetro.app.util.CollectionUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindJobCache {
	public static List<GetHotWord_Result_Keyword> hotWords = null;
	public static ArrayList<MutlipeValueHasItemsSecondBean> funCodes = null;
	public static MutlipeValueBean multiValue = null;

	/**
	 * Memo of findItemByText results keyed by the requested text; only hits are stored, so misses
	 * query again.
	 */
	private static HashMap<String, ItemTextValueDto> dtoByText;

	/**
	 * For null or empty text no filter is added, so the first row of the whole table is returned
	 * and memoized under that key; returns null when nothing matches or the query fails.
	 */
	public static ItemTextValueDto findItemByText(String text) {
		if (dtoByText == null) {
			dtoByText = new HashMap<String, ItemTextValueDto>();
		}
		ItemTextValueDto dto = dtoByText.get(text);

		if (dto == null) {

			List<ItemTextValueDto> list = null;
			try {
				QueryBuilder<ItemTextValueDto, Integer> queryBuilder = CommOrmLiteHelper.getInstance().getItemTextValueDao().queryBuilder();

				if (!TextUtils.isEmpty(text)) {
					queryBuilder.where().eq("Text", text);
				}

				list = queryBuilder.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}

			if (!(CollectionUtils.isListEmpty(list))) {
				dto = list.get(0);
				dtoByText.put(text, dto);
			}
		}
		return dto;
	}

	/**
	 * Drops every cached value so the next loads read from the database.
	 */
	public static void clearAll() {
		CollectionUtils.clearList(hotWords);
		CollectionUtils.clearList(funCodes);
		CollectionUtils.clearMap(dtoByText);
		if (multiValue != null) {
			CollectionUtils.clearList(multiValue.EducationCode);
			CollectionUtils.clearList(multiValue.SalaryCode);
			CollectionUtils.clearList(multiValue.TradeCode);
			CollectionUtils.clearList(multiValue.WorkExpCode);
			CollectionUtils.clearList(multiValue.WorkPlaceCode);
			multiValue = null;
		}

		multiValue = null;
	}

	/**
	 * Inserts one row without clearing the table; saveHotWords does the clearing.
	 */
	public static void saveHotWord(GetHotWord_Result_Keyword o) {
		try {

			CommOrmLiteHelper.getInstance().getHotWordDao().create(o);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Emptying the table first keeps this the only row, which loadFunCodes reads; the static copy
	 * is set before the insert, so it holds o even if the insert fails.
	 */
	public static void saveFunCodes(MutlipeValueHasItemsFirstBean o) {

		if (o != null) {

			CommOrmLiteHelper.clearTable(MutlipeValueHasItemsFirstBean.class);
			try {

				CollectionUtils.clearList(funCodes);
				funCodes = o.FunCode;

				CommOrmLiteHelper.getInstance().getMultipleValueHasItemsFirstDao().create(o);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void saveMultiValue(MutlipeValueBean o) {

		if (o != null) {
			// Cleared so later findItemByText calls query the database again.
			CollectionUtils.clearMap(dtoByText);
			multiValue = o;
			CommOrmLiteHelper.clearTable(MutlipeValueBean.class);
			try {
				CommOrmLiteHelper.getInstance().getMultipleValueDao().create(o);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void saveVersion(VersionBean version) {
		if (version != null) {
			CommOrmLiteHelper.clearTable(VersionBean.class);
			try {
				CommOrmLiteHelper.getInstance().getVersionDao().create(version);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * An empty list leaves the cache and table untouched; a failed insert skips only that keyword.
	 */
	public static void saveHotWords(List<GetHotWord_Result_Keyword> hotWords) {
		if (!(CollectionUtils.isListEmpty(hotWords))) {
			CollectionUtils.clearList(FindJobCache.hotWords);
			FindJobCache.hotWords = hotWords;
			CommOrmLiteHelper.clearTable(GetHotWord_Result_Keyword.class);
			for (GetHotWord_Result_Keyword o : hotWords) {
				saveHotWord(o);
			}
		}
	}

	public static List<ItemTextValueDto> loadAllItems() {
		List<ItemTextValueDto> list = null;
		if (CollectionUtils.isListEmpty(list)) {
			try {
				QueryBuilder<ItemTextValueDto, Integer> queryBuilder = CommOrmLiteHelper.getInstance().getItemTextValueDao().queryBuilder();

				// Only these four columns are read, so other fields of the returned items are not
				// filled from the database.
				queryBuilder.selectColumns("CodeID", "ParentId", "Text", "Value");

				list = queryBuilder.query();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (list == null) {
				list = new ArrayList<ItemTextValueDto>();
			}
		}

		return list;
	}

	/**
	 * An empty list leaves the table untouched, and the findItemByText memo is not cleared here.
	 */
	public static void saveItems(List<ItemTextValueDto> itemTextValueDtos) {

		if (!(CollectionUtils.isListEmpty(itemTextValueDtos))) {
			CommOrmLiteHelper.clearTable(ItemTextValueDto.class);
			for (ItemTextValueDto dto : itemTextValueDtos) {
				try {
					CommOrmLiteHelper.getInstance().getItemTextValueDao().create(dto);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

		}
	}

	public static List<GetHotWord_Result_Keyword> loadHotWords() {
		try {
			if (CollectionUtils.isListEmpty(hotWords)) {
				hotWords = CommOrmLiteHelper.getInstance().getHotWordDao().queryForAll();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (hotWords == null) {
			hotWords = new ArrayList<GetHotWord_Result_Keyword>();
		}
		return hotWords;
	}

	public static ArrayList<MutlipeValueHasItemsSecondBean> loadFunCodes() {
		try {

			if (CollectionUtils.isListEmpty(funCodes)) {
				List<MutlipeValueHasItemsFirstBean> list = CommOrmLiteHelper.getInstance().getMultipleValueHasItemsFirstDao().queryForAll();
				if (!(CollectionUtils.isListEmpty(list))) {
					MutlipeValueHasItemsFirstBean first = list.get(0);
					funCodes = first.FunCode;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (funCodes == null) {
			funCodes = new ArrayList<MutlipeValueHasItemsSecondBean>();
		}
		return funCodes;
	}

	/**
	 * Returns the first version row, or null when there is none or the query fails; nothing is
	 * cached.
	 */
	public static VersionBean loadVersion() {
		try {
			List<VersionBean> list = CommOrmLiteHelper.getInstance().getVersionDao().queryForAll();
			if (!(CollectionUtils.isListEmpty(list))) {
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	} 

	public static MutlipeValueBean loadMultiValue() {
		try {
			if (multiValue == null) {
				List<MutlipeValueBean> list = CommOrmLiteHelper.getInstance().getMultipleValueDao().queryForAll();

				if (!(CollectionUtils.isListEmpty(list))) {

					multiValue = list.get(0);
					// The stored WorkPlaceCode is replaced by every item row, so it never holds
					// the value written by saveMultiValue.
					multiValue.WorkPlaceCode = (ArrayList) loadAllItems();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Ensures a non-null result even when nothing is stored.
		if (multiValue == null) {
			multiValue = new MutlipeValueBean();
		}
		return multiValue;
	}

}
