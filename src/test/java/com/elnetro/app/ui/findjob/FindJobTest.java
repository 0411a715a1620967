/*
 * Tests the find-job screens end to end against the replacement server: choosing a city by
 * location or from the list, keyword, hot-word, tag and tile searches, paging and filters on the
 * results screen, the position detail with its calls, map, apply, recommend and share actions, and
 * the shake search. The LocatedCity shadow makes the platform geocoder name a set city, PhoneBook
 * serves one contact, and locate sets the GPS fix both are read against. start places the device
 * at P1001's coordinates before every launch. Searches are asynchronous, so search and settle wait
 * until the search service's current request has stopped running before results are read.
 */
package com.elnetro.app.ui.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.elnetro.android12580.R;
import com.elnetro.app.AppTestBase;
import com.elnetro.app.location.CityLocations;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.net.RequestTask;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.findjob.adapter.WelfareCodeAdapter;
import com.elnetro.app.ui.findjob.bean.BasicCompanyBean;
import com.elnetro.app.ui.findjob.bean.BasicPositionBean;
import com.elnetro.app.ui.findjob.bean.CompanyBean;
import com.elnetro.app.ui.findjob.bean.QueryJobInfo_Result;
import com.elnetro.app.ui.findjob.bean.WelFacrCodeBean;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.view.refresh.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The find-job jobs, from the home tile or the side menu, against the replacement server. */
@Config(shadows = FindJobTest.LocatedCity.class)
public class FindJobTest extends AppTestBase {

	/** The device's geocoder: every place lies in {@link #city}. */
	@Implements(Geocoder.class)
	public static class LocatedCity {
		/**
		 * Set by locate before the code under test asks. The field is static so the shadow
		 * instance that Robolectric creates reads the same value.
		 */
		static String city;

		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			Address address = new Address(Locale.CHINA);
			address.setLocality(city);
			return Arrays.asList(address);
		}
	}

	/** The phone book: one contact with one number. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// Paths containing phones get one row holding a dashed number. Any other path gets one
			// contact with _ID 7 and a name. Selection, arguments and order are ignored.
			MatrixCursor rows = uri.getPath().contains("phones")
					? new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER })
					: new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME });
			rows.addRow(uri.getPath().contains("phones") ? new Object[] { "138-0000-0002" } : new Object[] { "7", "李四" });
			return rows;
		}

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as started. The write methods below change
			// nothing.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	/** The device's GPS fix and the city its geocoder names. */
	private static void locate(double latitude, double longitude, String city) {
		// The fix goes to LocationManager as the last known GPS location and the city goes to the
		// geocoder shadow, so both answers agree for the code under test.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) GlobalApp.appContext.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		LocatedCity.city = city;
	}

	/** The device at P1001 (福州). */
	@Override
	protected MainActivity start(String city, String code) {
		// These coordinates are the ones the map test expects for P1001's marker, and they are why
		// the first shake result lies 0.0km away.
		locate(26.0529, 119.2801, "福州市");
		return (MainActivity) super.start(city, code);
	}

	/** Taps a find-work tile and returns the search screen it opens, once answered. */
	private static SearchJobActivity search(MainActivity main, int tile) {
		return search(main, findWork(main).getView().findViewById(tile));
	}

	private static SearchJobActivity search(MainActivity main, View view) {
		view.performClick();
		// next returns the activity the tap started, and settle then waits for its first search to
		// be answered.
		SearchJobActivity search = (SearchJobActivity) next(main);
		settle(search);
		return search;
	}

	/** Waits until the screen's latest search has been answered. */
	private static void settle(SearchJobActivity search) {
		// A null task means no search has been sent yet. A task whose request is no longer running
		// has been answered, with or without success.
		waitFor(() -> search.searchService.requestManager.task != null
				&& !search.searchService.requestManager.task.getRequest().running);
	}

	private static String names(SearchJobActivity search) {
		List<String> names = new ArrayList<String>();
		// Position names in adapter order; a single match reads [电工].
		for (QueryJobInfo_Result r : search.adapter.results) {
			names.add(r.PositionName);
		}
		return names.toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The shown TextView with the given text under root. */
	private static View byText(View root, String text) {
		// Depth-first, the root before its children, and the first match wins. It returns null
		// when nothing under root matches.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root;
		}
		for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
			View found = byText(((android.view.ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Picks the row with the given text in the given filter's popup. */
	private static void filter(SearchJobActivity search, int header, String row) {
		// Opening the header shows the shared popup list. Every row whose Text equals the wanted
		// one is clicked, and settle waits for the search that follows.
		search.findViewById(header).performClick();
		AdapterView<?> list = (AdapterView<?>) search.findViewById(R.id.lv_popupwindow);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (row.equals(((com.elnetro.app.ui.myresume.bean.ItemTextValueDto) list.getAdapter().getItem(i)).Text)) {
				list.performItemClick(null, i, i);
			}
		}
		settle(search);
	}

	/** Lays the list out tall enough to show every row, so its end is in view. */
	private static void showAll(ListView list) {
		// A 20000-pixel height leaves room for every row. measure runs before layout so the rows
		// are placed at that size.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 20000);
	}

	@Test
	public void cityIsLocatedAndConfirmedOrPickedFromTheList() {
		// No city is given, so the first visit must open the city picker.
		MainActivity main = start(null, null);
		// The device now lies in the city that the picker must show as located.
		locate(24.4798, 118.0894, "厦门市");
		FindWorkActivity work = findWork(main);

		// first use: the picker opens and shows the located city
		IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
		GetCityActivity city = Robolectric.buildActivity(GetCityActivity.class, pick.intent).setup().get();
		// The picker fills its title once locating has finished, so the test waits for any text
		// first.
		waitFor(() -> city.cityTitle.getText().length() > 0);
		assertEquals("厦门市", city.cityTitle.getText().toString());
		city.findViewById(R.id.rl_getcity).performClick();
		Intent located = shadowOf(city).getResultIntent();
		// The located city comes back as code 2103, with the fix's longitude as a string.
		assertEquals("2103", located.getStringExtra("getCityCode"));
		assertEquals("118.0894", located.getStringExtra("Longitude"));
		shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, located);
		// The title and the stored GETCITY name drop the trailing city character of the located
		// name.
		assertEquals("找工作-厦门▼", work.titleBar.getTitleNameView().getText().toString());
		assertEquals("厦门", PinPreferences.getPinPreferences().getString("GETCITY", null));

		// from the title: a city from the list
		work.titleBar.getTitleNameView().performClick();
		pick = shadowOf(main).getNextStartedActivityForResult();
		GetCityActivity list = Robolectric.buildActivity(GetCityActivity.class, pick.intent).setup().get();
		// Walks the picker's list to the row whose Text matches. The loop would run past the end
		// if that city were missing.
		int row = 0;
		while (!"泉州".equals(list.cities.get(row).Text)) {
			row++;
		}
		list.cityList.performItemClick(null, row, row);
		// The picker's own result code and intent are handed back unchanged.
		shadowOf(main).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("找工作-泉州▼", work.titleBar.getTitleNameView().getText().toString());
		assertEquals("2102", PinPreferences.getPinPreferences().getString("cityCode", null));
		// The longitude comes from CityLocations for the picked city, not from the device fix.
		assertEquals("118.68231825827", CityLocations.getLocation(work.cityName).longitude);
	}

	@Test
	public void keywordSearchRefusesBadKeywordsAndListsMatches() {
		MainActivity main = start("福州", "2101");
		FindWorkActivity work = findWork(main);
		View go = work.getView().findViewById(R.id.btn_findwork_search);
		// Twenty-four copies of one character is the longest keyword allowed, and appending one
		// more makes the refused 25.
		String longest = new String(new char[24]).replace('\0', '工');
		// Pairs of keyword and toast: a blank keyword, a 25-character keyword and a keyword made
		// of symbols are each refused without starting a screen.
		String[][] refused = { { " ", "请输入查询关键字" }, { longest + "工", "当前查询关键字超过25个字" },
				{ "#%&", "当前查询关键字包含非法字符" } };
		for (String[] keyword : refused) {
			work.keywordInput.setText(keyword[0]);
			go.performClick();
			assertEquals(keyword[1], ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(main).getNextStartedActivity());
		}

		// The spaces around and between the characters do not stop the match, and the one matching
		// position is listed.
		work.keywordInput.setText(" 电 工 ");
		SearchJobActivity search = search(main, go);
		assertEquals("搜索结果", ((TextView) search.findViewById(R.id.tv_TitleName)).getText().toString());
		assertEquals("[电工]", names(search));

		// the longest keyword still goes out; no match shows the empty image
		work.keywordInput.setText(longest);
		search = search(main, go);
		assertEquals(View.VISIBLE, search.errorImage.getVisibility());
		assertEquals(View.GONE, search.pullList.getVisibility());
	}

	@Test
	public void hotWordsAndCategoryTagsSearchByTheirPositionCode() {
		MainActivity main = start("福州", "2101");
		FindWorkActivity work = findWork(main);
		// The first hot word searches by position code 10101.
		work.hotWordGrid.performItemClick(null, 0, 0);
		SearchJobActivity search = (SearchJobActivity) next(main);
		settle(search);
		assertEquals("10101", search.positionCode);
		assertEquals("[普工]", names(search));

		// All tags shows the category scroll. Tapping a category opens its sub-tags, and tapping
		// it again closes them, as the sub-tag appearing and then disappearing shows.
		work.allButton.performClick();
		assertEquals(View.VISIBLE, work.allScroll.getVisibility());
		byText(work.allScroll, "技工").performClick();
		// a tag opened after another was closed closes again on its next tap
		byText(work.allScroll, "技工").performClick();
		byText(work.allScroll, "普工").performClick();
		assertNotNull(byText(work.allScroll, "包装工"));
		byText(work.allScroll, "普工").performClick();
		assertNull(byText(work.allScroll, "包装工"));
		byText(work.allScroll, "技工").performClick();
		// A sub-tag from the open category starts a search by its own code, 10201.
		search = search(main, byText(work.allScroll, "电工"));
		assertEquals("10201", search.positionCode);
		assertEquals("[电工]", names(search));
	}

	@Test
	public void quickTilesSearchByTheirKindAndNearbyByTheFix() {
		MainActivity main = start("福州", "2101");
		int[] tiles = { R.id.rl_fw_gaoxin, R.id.rl_fw_xuanshang, R.id.rl_fw_guan, R.id.nearbypost_rl };
		// Each expected string is a tile's screen title followed by its result names, in tile
		// order. The nearby tile lists all three positions found near the device's fix.
		String[] found = { "高薪职位[电工]", "悬赏招聘[普工]", "管吃住[普工]", "附近的[普工, 快递员, 电工]" };
		for (int i = 0; i < tiles.length; i++) {
			SearchJobActivity search = search(main, tiles[i]);
			assertEquals(found[i], ((TextView) search.findViewById(R.id.tv_TitleName)).getText() + names(search));
		}
	}

	@Test
	public void resultsComeTwentyFourAPageWithLoadMoreAndRefresh() {
		// Thirty copies of the first seeded position in city code 2110 go into the store's live
		// array, so the search there finds 30. finally removes everything from the seeded size
		// onward so that later tests see the original data.
		JsonArray positions = server.store().positions();
		int seeded = positions.size();
		for (int i = 0; i < 30; i++) {
			JsonObject copy = positions.get(0).getAsJsonObject().deepCopy();
			copy.addProperty("PositionID", "P9" + i);
			copy.addProperty("WorkPlaceCode", "2110");
			positions.add(copy);
		}
		try {
			MainActivity main = start("三明", "2110");
			SearchJobActivity search = search(main, R.id.rl_fw_xuanshang);
			PullToRefreshListView list = search.pullList;
			// The first page holds 24 of the 30.
			assertEquals(24, search.adapter.results.size());

			showAll(list);
			// With the end in view, the idle scroll state asks for the next page, which brings the
			// other 6.
			list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			settle(search);
			assertEquals(30, search.adapter.results.size());

			// at the end of the last page nothing more is asked and the footer stops loading
			RequestTask last = search.searchService.requestManager.task;
			showAll(list);
			list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			// The same task object means no new request was made.
			assertSame(last, search.searchService.requestManager.task);
			assertTrue(texts(list).contains("上拉加载更多"));

			// A down and a long up through dispatchTouchEvent make a pull refresh, which starts
			// again from the first page of 24.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 500, 0));
			settle(search);
			assertEquals(24, search.adapter.results.size());
		} finally {
			while (positions.size() > seeded) {
				positions.remove(seeded);
			}
		}
	}

	@Test
	public void areaSalaryAndTradeFiltersSearchAgainAndAnErrorKeepsTheResults() {
		MainActivity main = start("福州", "2101");
		SearchJobActivity search = search(main, R.id.rl_fw_gaoxin);
		// Filters stack and each one searches again. A district with no match gives [] and the
		// empty image, and another district brings back the single match.
		filter(search, R.id.rl_search_quyu, "仓山区");
		assertEquals("[]", names(search));
		assertEquals(View.VISIBLE, search.errorImage.getVisibility());
		filter(search, R.id.rl_search_quyu, "鼓楼区");
		assertEquals("[电工]", names(search));
		assertEquals(View.VISIBLE, search.pullList.getVisibility());
		// A salary band with no match, then one that keeps the match, before the trade filter
		// narrows it in turn.
		filter(search, R.id.rl_search_xinzi, "8000元以上");
		assertEquals("[]", names(search));
		filter(search, R.id.rl_search_xinzi, "5000-8000元");
		filter(search, R.id.rl_search_gongzhong, "普工");
		assertEquals("[]", names(search));
		filter(search, R.id.rl_search_gongzhong, "技工");
		assertEquals("[电工]", names(search));

		// a failed search keeps the loaded results in view
		PinPreferences.getPinPreferences().edit().putString("api_url", server.baseUrl() + "files/").commit();
		filter(search, R.id.rl_search_gongzhong, "餐饮");
		assertEquals(View.VISIBLE, search.pullList.getVisibility());
		assertEquals(View.GONE, search.errorImage.getVisibility());
	}

	@Test
	public void anEmptyFilterListHidesOnlyItsRowsAndAFailedEmptySearchShowsTheEmptyImage() {
		// City 2104 has an empty area list, so the popup shows its shadow but hides its row list.
		MainActivity main = start("漳州", "2104");
		SearchJobActivity search = search(main, R.id.rl_fw_gaoxin);
		View rows = search.findViewById(R.id.lv_popupwindow);
		View shadow = search.findViewById(R.id.ll_shodow);
		search.findViewById(R.id.rl_search_quyu).performClick();
		assertEquals(View.VISIBLE, shadow.getVisibility());
		assertEquals(View.GONE, rows.getVisibility());
		// The cancel button hides the shadow again.
		search.findViewById(R.id.btn_shaixuan_canle).performClick();
		assertEquals(View.GONE, shadow.getVisibility());

		PinPreferences.getPinPreferences().edit().putString("api_url", server.baseUrl() + "files/").commit();
		// The salary list has rows, so it stays visible. The failed search, with nothing loaded,
		// shows the empty image instead of the list.
		filter(search, R.id.rl_search_xinzi, "3000元以下");
		assertEquals(View.VISIBLE, rows.getVisibility());
		assertEquals(View.VISIBLE, search.errorImage.getVisibility());
		assertEquals(View.GONE, search.pullList.getVisibility());
	}

	@Test
	public void positionDetailShowsPositionAndCompanyCallsAndOpensTheMap() {
		// The reward tile's result opens P1001's detail.
		PositionInfoActivity info = openPosition(start("福州", "2101"), R.id.rl_fw_xuanshang);
		assertEquals("普工", text(info, R.id.posname));
		assertEquals("福州鑫达电子有限公司", text(info, R.id.comnamevalue));
		assertEquals("200", text(info, R.id.rewardvalue));
		List<String> welfare = new ArrayList<String>();
		for (WelFacrCodeBean item : ((WelfareCodeAdapter) ((GridView) info.findViewById(R.id.gd_Welfare)).getAdapter()).items) {
			welfare.add(item.Name);
		}
		assertEquals("[包吃, 包住, 五险一金]", welfare.toString());
		// The company tab shows the company frame and address.
		info.findViewById(R.id.btncom).performClick();
		assertEquals(View.VISIBLE, info.findViewById(R.id.comframe).getVisibility());
		assertEquals("福州市仓山区金山大道8号", text(info, R.id.comaddressvalue));
		assertEquals(View.GONE, info.findViewById(R.id.sliding_tab_compposmore3).getVisibility());

		// Each call button fills the dialog with its number. The dialog's second button then
		// starts a dial intent for that number, not a call.
		int[] calls = { R.id.btnlxqy, R.id.btnkh };
		String[] numbers = { "0591-87000001", "12580" };
		for (int i = 0; i < calls.length; i++) {
			info.findViewById(calls[i]).performClick();
			assertEquals(numbers[i], text(info.commonDialog, R.id.tvcontent));
			info.commonDialog.findViewById(R.id.combutton2).performClick();
			Intent dial = shadowOf(info).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:" + numbers[i], dial.getDataString());
		}

		// The map screen's first overlay is a marker at P1001's coordinates.
		info.findViewById(R.id.linkmapvalueaction1).performClick();
		MapNavigationActivity map = (MapNavigationActivity) next(info);
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapsView)).getMap();
		Marker marker = (Marker) baiduMap.overlays.get(0);
		assertEquals(26.0529, marker.getPosition().latitude, 1e-9);
		assertEquals(119.2801, marker.getPosition().longitude, 1e-9);
	}

	@Test
	public void answersWithoutADescriptionOrAPositionResultStillShowTheDetail() {
		// Removes the description from the live seeded record and opens the detail, then puts the
		// description back in finally, so other tests still see it even when opening fails.
		JsonObject seeded = server.store().positions().get(0).getAsJsonObject();
		JsonElement description = seeded.remove("PositionDescription");
		PositionInfoActivity info;
		try {
			info = openPosition(start("福州", "2101"), R.id.rl_fw_xuanshang);
		} finally {
			seeded.add("PositionDescription", description);
		}
		assertEquals("普工", text(info, R.id.posname));

		// Calls onSuccess directly with a company answer that holds only a staff size, which the
		// screen must show.
		BasicCompanyBean company = new BasicCompanyBean();
		company.Result = new CompanyBean();
		company.Result.StaffNumCode = "50-99人";
		info.onSuccess(new RequestParams(), company);
		assertEquals("50-99人", text(info, R.id.scomsizevalue));

		// a position answer with no result still has the company asked for and shown
		info.onSuccess(new RequestParams(), new BasicPositionBean());
		// The company request that follows brings the seeded size and contact and replaces the
		// hand-made answer.
		waitFor(() -> text(info, R.id.scomsizevalue).equals("100-499人"));
		assertEquals("王经理", text(info, R.id.linkmanvalue));
	}

	@Test
	public void applyLoggedOutLogsInFirstThenGoesThrough() {
		PositionInfoActivity info = openPosition(start("福州", "2101"), R.id.rl_fw_xuanshang);
		// While logged out, apply shows a dialog whose first button opens Login for a result with
		// request code 444.
		info.findViewById(R.id.btnwyyp).performClick();
		assertTrue(info.commonDialog.isShowing());
		info.commonDialog.findViewById(R.id.combutton1).performClick();
		IntentForResult toLogin = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(444, toLogin.requestCode);
		Login login = Robolectric.buildActivity(Login.class, toLogin.intent).setup().get();
		((TextView) login.findViewById(R.id.txtUserName)).setText("zhangsan");
		((TextView) login.findViewById(R.id.txtPwd)).setText("123456");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> login.isFinishing());
		// Login's result is handed back to the detail, which then sends the application. The
		// server records it for P1001 and adds a progress entry.
		shadowOf(info).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("P1001", server.store().applications().get(0).getAsJsonObject().get("PositionID").getAsString());
		assertEquals("简历投递成功，可以在个人中心-我的简历中查看和修改你的简历!", ShadowToast.getTextOfLatestToast());
		assertTrue(server.store().userRecord("zhangsan").getAsJsonArray("Progress").toString().contains("投递了简历（普工）"));

		// logged in, the apply button goes straight to the server
		ShadowToast.reset();
		info.findViewById(R.id.btnwyyp).performClick();
		// Logged in, no dialog is shown before the request goes out.
		assertTrue(!info.commonDialog.isShowing());
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void recommendAFriendPicksAContactAndSendsTheTypedValues() {
		// Registers PhoneBook under the contacts authority so the app's queries after a pick reach
		// it.
		Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
		logIn("zhangsan", "123456");
		PositionInfoActivity info = openPosition(start("福州", "2101"), R.id.rl_fw_xuanshang);
		info.findViewById(R.id.btnxstj).performClick();
		positionrecomActivity form = (positionrecomActivity) next(info);
		// The form opens with the position name filled in and the company name carried in its
		// intent.
		assertEquals("普工", text(form, R.id.et_pos_recom_nowpos));
		assertEquals("福州鑫达电子有限公司", form.getIntent().getStringExtra("comname"));

		form.findViewById(R.id.tvtxl).performClick();
		IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// a cancelled pick, or one without a contact, leaves the form as it is
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_CANCELED, new Intent());
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
		assertEquals("", form.usernameEdit.getText().toString());
		// A contact URI ending in 7, PhoneBook's _ID, fills in the name. The number comes from its
		// phones query.
		shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
		assertEquals("李四", form.usernameEdit.getText().toString());
		form.addrEdit.setText("福州市鼓楼区");
		form.ageEdit.setText("30");
		int sentBefore = server.store().recommendations().size();
		form.findViewById(R.id.btnposrem).performClick();
		waitFor(() -> server.store().recommendations().size() == sentBefore + 1);
		JsonObject sent = server.store().recommendations().get(sentBefore).getAsJsonObject();
		// One string joins every sent field: the picked number without dashes, the typed address
		// and age, and gender 1, which the test never set.
		assertEquals("P1001 李四 13800000002 福州市鼓楼区 30 1", sent.get("positionID").getAsString() + " "
				+ sent.get("name").getAsString() + " " + sent.get("phone").getAsString() + " "
				+ sent.get("address").getAsString() + " " + sent.get("age").getAsString() + " " + sent.get("gender").getAsString());
		// Waits for a dialog that has a content view, so that an earlier dialog without one cannot
		// satisfy the wait.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvcontent) != null);
		assertEquals("推荐成功，提醒短信已发送至李四手机", text(ShadowDialog.getLatestDialog(), R.id.tvcontent));
	}

	@Test
	public void recommendFormChecksNamePhoneAddressAndAgeInTurn() {
		logIn("zhangsan", "123456");
		int sentBefore = server.store().recommendations().size();
		positionrecomActivity form = Robolectric.buildActivity(positionrecomActivity.class,
				new Intent().putExtra("posID", "P1001")).setup().get();
		// Twenty-six characters, one over the 25 that the name and address checks allow.
		String longest = new String(new char[26]).replace('\0', '名');
		// Each case gives name, phone, address, age, the warning view and its text. Every case is
		// valid up to the field it breaks. Ages 17 and 101 lie just outside 18 to 100, and
		// 12345678901, above the int maximum of 2147483647, is still reported as out of range.
		Object[][] cases = { { "", "13800000002", "", "", R.id.tv_pos_recom_name, "姓名不能为空！" },
				{ "#%", "13800000002", "", "", R.id.tv_pos_recom_name, "姓名中包含非法字符！" },
				{ longest, "13800000002", "", "", R.id.tv_pos_recom_username, "用户名长度不能大于25个字！" },
				{ "李四", "", "", "", R.id.tv_pos_recom_phone, "手机号码不能为空！" },
				{ "李四", "0591-87000001", "", "", R.id.tv_pos_recom_phone, "手机号码格式错误！" },
				{ "李四", "138-0000-0002", longest, "", R.id.tv_pos_recom_addr_waring, "地址长度不能大于25个字！" },
				{ "李四", "138-0000-0002", "", "3a", R.id.tv_pos_recom_age, "年龄为数字！" },
				{ "李四", "138-0000-0002", "", "17", R.id.tv_pos_recom_age, "年龄范围在18-100" },
				{ "李四", "138-0000-0002", "", "101", R.id.tv_pos_recom_age, "年龄范围在18-100" },
				{ "李四", "138-0000-0002", "", "12345678901", R.id.tv_pos_recom_age, "年龄范围在18-100" } };
		for (Object[] c : cases) {
			form.usernameEdit.setText((String) c[0]);
			form.phoneEdit.setText((String) c[1]);
			form.addrEdit.setText((String) c[2]);
			form.ageEdit.setText((String) c[3]);
			form.findViewById(R.id.btnposrem).performClick();
			// Warnings are text views on the form, not toasts.
			assertEquals(c[5], text(form, (Integer) c[4]));
		}
		// Runs the queued main-thread work so that any send would have reached the server before
		// the count is compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sentBefore, server.store().recommendations().size());
	}

	@Test
	public void sharingAPositionHandsItsTextToTheShareService() {
		PositionInfoActivity info = openPosition(start("福州", "2101"), R.id.rl_fw_xuanshang);
		info.findViewById(R.id.btnTitleRight).performClick();
		GridView targets = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gd_share);
		// Share target 4 is SMS. The last entry the share service records holds the text built
		// from the company and position names, and success raises a toast.
		targets.performItemClick(null, 4, 4);
		List<SocializeEntity> shared = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL).shared;
		SocializeEntity sms = shared.get(shared.size() - 1);
		assertEquals(SHARE_MEDIA.SMS, sms.platform);
		assertEquals("我在找工作上看到福州鑫达电子有限公司正在招聘普工，一起来看看吧！", sms.content);
		assertEquals("分享成功。", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Set by openShake and used by sense, so events come from the sensor that was registered.
	 */
	private Sensor accelerometer;

	/** Starts the app, gives the device an accelerometer and opens 摇一摇 from the side menu. */
	private ActivityController<SensorActivity> openShake() {
		MainActivity main = start("福州", "2101");
		// The sensor is added before the shake screen is built, so the screen finds an
		// accelerometer when it starts.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
		main.getSupportFragmentManager().findFragmentById(R.id.left_menu).getView().findViewById(R.id.tb_shake).performClick();
		// setup takes the shake screen through resume before it is returned.
		return Robolectric.buildActivity(SensorActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	private static SensorManager sensors() {
		return (SensorManager) GlobalApp.appContext.getSystemService(Context.SENSOR_SERVICE);
	}

	private void sense(float... values) {
		// One accelerometer event with the given x, y and z values.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(values).build());
	}

	@Test
	public void shakingLocatesAndListsTheNearbyPositions() {
		SensorActivity shake = openShake().get();

		// a phone at rest does nothing
		sense(0, 0, 9.8f);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(shake).peekNextStartedActivity());

		// A strong sideways reading counts as a shake. The screen locates the device and opens the
		// results for that fix.
		sense(25, 3, 9.8f);
		waitFor(() -> shadowOf(shake).peekNextStartedActivity() != null);
		SensorResultActivity result = (SensorResultActivity) next(shake);
		ListView list = (ListView) result.findViewById(R.id.list_sensorresult);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		// Each item is a display string: name and salary, then company and distance. The first
		// shows 0.0km because P1001 sits at the device's fix.
		assertEquals("普工  4000-4500元\n福州鑫达电子有限公司  0.0km", list.getAdapter().getItem(0));
		assertEquals("电工", list.getAdapter().getItem(2).toString().substring(0, 2));
	}

	@Test
	public void oneSwingOpensOneResultsScreenEachTimeTheShakeScreenIsBack() {
		ActivityController<SensorActivity> shake = openShake();
		ShadowActivity shakeScreen = shadowOf(shake.get());
		for (int swing = 0; swing < 2; swing++) {
			// Five strong readings in a row make one swing, and only one results screen may start
			// from them.
			for (int reading = 0; reading < 5; reading++) {
				sense(25, 3 * reading, 9.8f);
			}
			waitFor(() -> shakeScreen.peekNextStartedActivity() != null);
			assertEquals(SensorResultActivity.class.getName(), shakeScreen.getNextStartedActivity().getComponent().getClassName());
			// Pausing stands for the results screen covering the shake screen. Readings that
			// arrive then must start nothing.
			shake.pause();
			// the swing's other fixes arrive while the results screen is up
			long end = System.currentTimeMillis() + 500;
			// Half a second of wall time passes, so any delayed start would already have happened.
			waitFor(() -> System.currentTimeMillis() > end);
			assertNull(shakeScreen.getNextStartedActivity());
			// Resuming lets the next swing start exactly one screen again.
			shake.resume();
		}
	}
}
