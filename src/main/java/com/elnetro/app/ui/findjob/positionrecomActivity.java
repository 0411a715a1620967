/*
 * Lets the user recommend a job position to someone by entering a name, phone, address, age and
 * gender, and sends these through CenterRequest. The name and phone can also be filled from a
 * contact the user picks; onActivityResult reads that contact back. Position and company ids and
 * names arrive as intent extras, read in onCreate. onCreate also wires click and focus listeners
 * that are each given this activity. onSuccess and onError report the outcome in a tip dialog
 * whose FinishClickListener receives 0 only when the response's Result is true, and 1 otherwise.
 */
package com.elnetro.app.ui.findjob;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.PositionRecommandBean;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.center.request.CenterRequest;
import com.elnetro.app.util.DialogUtils;
import com.elnetro.app.util.ScreenUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class positionrecomActivity extends BaseActivity {

	/**
	 * Created in onCreate, so submitRecommendation works only after onCreate has run.
	 */
	private CenterRequest centerRequest;
	private LinearLayout slidingTab;
	// 职位Id
	String positionId;
	
	LinearLayout positionNameLayout;
	
	// 电话
	LinearLayout phoneLayout, nameLayout, phoneLine, addrLine, addressLayout;
	TextView nameText;
	
	// 姓名
	EditText usernameEdit;
	// 电话
	EditText phoneEdit;
	// 地址
	EditText addrEdit;
	// 年龄
	EditText ageEdit;
	
	View phoneDivider, addrDivider;
	
	// 性别
	String gender = "1";


	private String positionName;
	private String companyId;
	private String companyName;
	
	Context context = this;
	/**
	 * Built in onCreate from the commondialog1 layout and sized to a share of the screen width.
	 * The tip dialogs come from DialogUtils instead.
	 */
	Dialog dialog = null;
	ScrollView scrollView;

	/**
	 * Shows a one-button reminder and passes errorFlag to FinishClickListener. This class passes 0
	 * after a successful recommendation and 1 after any failure.
	 */
	private void showTipDialog(String content, final int errorFlag) {
		DialogUtils.showCommonDialog(this, "提醒", "确定", content, new FinishClickListener(this, errorFlag));
	}

	/**
	 * Passes the values unchanged to CenterRequest.recommendPosition. No input check is made here.
	 */
	final void submitRecommendation(String positionId, String name, String phone, String address, String age, String gender) {
		centerRequest.recommendPosition(positionId, name, phone, address, age, gender);
	}
	/**
	 * 判断是否为整数
	 */
	public static boolean isDigits(String str){
		
		// matches() needs the whole string to fit, and * also accepts zero digits. So "123" gives
		// true, "12a" gives false, and "" gives true.
		String reg = "[0-9]*";
		Pattern p = Pattern.compile(reg);
		Matcher m = p.matcher(str);
		
		return m.matches();
	}
	
	// 验证固定电话：
	public static boolean isLandline(String modileNumber) {
		boolean flag = false;
		try {

			// The pattern is an optional "(", a 3 or 4 digit area code, an optional "-" or ")",
			// then 7 or 8 digits. "010-12345678", "(0755)1234567" and "0101234567" all match.
			String regex = "\\(?\\d{3,4}[-\\)]?\\d{7,8}$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(modileNumber);
			flag = m.matches();

		} catch (Exception e) {
			// Reached, for example, when the number is null, since Pattern.matcher throws
			// NullPointerException on null input. The result is then false.
			flag = false;
		}
		return flag;
	}
	// 验证固定电话(包含校验-):
	public static boolean isLandlineWithHyphen(String modileNumber) {
		boolean flag = false;
		try {

			// With matches(), the whole string must take one of two forms: 0, two digits, a hyphen
			// and eight digits; or 0, three digits, a hyphen and seven digits. "010-12345678" and
			// "0755-1234567" pass, while "0755-12345678" fails.
			String regex = "^(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(modileNumber);
			flag = m.matches();

		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	@Override
	public void onSuccess(RequestParams params, Object o) {
		super.onSuccess(params, o);
		// Responses of any other type only reach the superclass and show no dialog.
		if(o instanceof PositionRecommandBean) {
			PositionRecommandBean dataVo  = (PositionRecommandBean) o;

			if (dataVo.Result) {
				// The message names the text in the name field, read when the response arrives.
				showTipDialog("推荐成功，提醒短信已发送至"+usernameEdit.getText()+"手机", 0);
			} else {
				showTipDialog("提醒短信发送失败！", 1);
			}
		}
	}

	@Override
	public void onError(RequestParams params, Object o) {
		super.onError(params, o);
		// Every request error gets the same message and flag as a response whose Result is false.
		showTipDialog("提醒短信发送失败！", 1);
	}
	
	/**
	 * 从通讯中选取联系人
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a contact picked for ContactPickListener's request 0 is read; a cancelled pick, another
		// request or a result without a contact uri leaves the form as it is.
		if (requestCode != 0 || resultCode != RESULT_OK || intent == null || "".equals(intent) || intent.getData() == null) {
			return;
		}
	    Uri uri = intent.getData();
		EditText phoneEditText = (EditText) findViewById(R.id.et_pos_recom_phone);
		EditText nameEditText = (EditText) findViewById(R.id.et_pos_username);
	    ContentResolver resolver = getContentResolver();

	        String phoneNumber = null;
	        String contactId = null;
	        int phoneIndex = 0;
	        int idIndex = 0;
	        int nameIndex = 0;
	        // 查询对应的电话信息，编号返回cursor
	        Cursor contacts = resolver.query ( uri, null, null, null, null );
	        // The column indexes stay 0 unless the cursor has rows. With no rows the loop below
	        // does not run, so the 0 is never used.
	        if (contacts.getCount() > 0) {
	            idIndex = contacts.getColumnIndex(ContactsContract.Contacts._ID);
	            nameIndex = contacts.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
	        }
	        // Each contact row overwrites the name field, so if several rows come back, the last
	        // one wins.
	        while (contacts.moveToNext()) {
	            contactId = contacts.getString(idIndex);
	            String name = contacts.getString(nameIndex);
	            nameEditText.setText(name);
	            // query phone number using contact id
	            Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null,
	                    Phone.CONTACT_ID + "=?", new String[] { contactId }, null);
	            // The phone rows are matched on the contact's _ID. The NUMBER column index is
	            // looked up only when at least one row exists.
	            if (phones.getCount() > 0) {
	                phoneIndex = phones.getColumnIndex(Phone.NUMBER);
	            }
	            // Every number of the contact is written in turn, so the phone field ends up with
	            // the last one returned.
	            while (phones.moveToNext()) {
	                phoneNumber = phones.getString(phoneIndex);
	                phoneEditText.setText(phoneNumber);
	            }
	            // Each phones cursor is closed before the next contact row is read.
	            phones.close();
	        }
	        contacts.close();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.positionrecommand);
		centerRequest = new CenterRequest(this);
		slidingTab = (LinearLayout) findViewById(R.id.sliding_tab_comppos3);
		
		slidingTab.setOnClickListener(new BackClickListener(this));

		
		dialog = new Dialog(this, R.style.myDialogTheme);
		dialog.setContentView(R.layout.commondialog1);
		Window window = dialog.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// The width in pixels is the display width times ScreenUtils.widthRatio, truncated to an
		// int.
		p.width = (int) (d.getWidth() * ScreenUtils.widthRatio); // 宽度按屏幕宽度比例设置
		
		
		usernameEdit = (EditText) findViewById(R.id.et_pos_username);
		
		((TextView)findViewById(R.id.tv_pos_username)).setText(Html.fromHtml("姓<font color=\"#e0e0e0\">姓名</font>名"));
		((TextView)findViewById(R.id.tv_pos_username_gone)).setText(Html.fromHtml("姓<font color=\"#e0e0e0\">姓名</font>名"));
		((TextView)findViewById(R.id.tv_pos_recom_addr)).setText(Html.fromHtml("住<font color=\"#e0e0e0\">姓名</font>址"));
		((TextView)findViewById(R.id.tv_pos_recom_age1)).setText(Html.fromHtml("年<font color=\"#e0e0e0\">姓名</font>龄"));
		((TextView)findViewById(R.id.tv_pos_recom_sex)).setText(Html.fromHtml("性<font color=\"#e0e0e0\">姓名</font>别"));
		
		// 职位ID
		positionId = getIntent().getStringExtra("posID");
		// getStringExtra yields null for a missing extra. The position name is then shown as empty
		// text below.
		positionName = getIntent().getStringExtra("posname");
		
		// 公司ID
		companyId = getIntent().getStringExtra("comID");
		
		companyName = getIntent().getStringExtra("comname");
		
		positionNameLayout = (LinearLayout) findViewById(R.id.ll_positonName);
		
		// 性别
		TextView sexMaleText = (TextView) findViewById(R.id.et_pos_recom_sex1);
		TextView sexFemaleText = (TextView) findViewById(R.id.et_pos_recom_sex2);
		
		// 电话
		phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
		
		nameLayout = (LinearLayout) findViewById(R.id.line_pos_recom_name);
		nameText = (TextView) findViewById(R.id.tv_pos_recom_name);
		
		phoneLine = (LinearLayout) findViewById(R.id.line_pos_recom_phone);
		phoneDivider = findViewById(R.id.view_pos_recom_phone);
		phoneEdit = (EditText) findViewById(R.id.et_pos_recom_phone);
		
		// 年龄
		ageEdit = (EditText) findViewById(R.id.et_pos_recom_age);
		
		addrLine = (LinearLayout) findViewById(R.id.line_pos_recom_addr);
		addrDivider = findViewById(R.id.view_pos_recom_addr);
		addressLayout = (LinearLayout) findViewById(R.id.ll_address);
		addrEdit = (EditText) findViewById(R.id.et_pos_recom_addr);
		
		
		TextView nowPositionText = (TextView) findViewById(R.id.et_pos_recom_nowpos);
		nowPositionText.setText(positionName);
		
		sexMaleText.setOnClickListener(new MaleClickListener(this));

		sexFemaleText.setOnClickListener(new FemaleClickListener(this));


		
		TextView getcontact = (TextView) findViewById(R.id.tvtxl);
		// 从通讯录中获取联系人
		View.OnClickListener listener = new ContactPickListener(this);	
		getcontact.setOnClickListener(listener);

		scrollView = (ScrollView) findViewById(R.id.sc_total);
		
		// 住址获得焦点
		addrEdit.setOnFocusChangeListener(new ScrollFocusWithTwoPanels(this));

		
		usernameEdit.setOnFocusChangeListener(new ScrollFocusToTop(this));
		
		// 电话获得焦点
		phoneEdit.setOnFocusChangeListener(new ScrollFocusWithOnePanel(this));
		
		// 年龄获得焦点
		ageEdit.setOnFocusChangeListener(new ScrollFocusWithThreePanels(this));
			
		Button submitButton = (Button) findViewById(R.id.btnposrem);
		submitButton.setOnClickListener(new RecomSubmitClickListener(this));
		
		
	}
	
	@Override
	protected void onPause() {
		ScreenUtils.toggleSoftInput(this, usernameEdit);
		super.onPause();
	}

	
}
