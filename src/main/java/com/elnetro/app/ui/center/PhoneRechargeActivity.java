/*
 * Phone-recharge form that shows the balance passed in by the caller, lets the user pick an amount
 * from a grid and enter a phone number, and submits through SettingApi. onCreate reads the "Money"
 * extra, then finds the views, shows the balance and fills the grid. A grid tap stores the chosen
 * label, and the submit button runs the checks in submitRecharge. The server reply arrives in
 * onSuccess, which shows a result dialog whose button closes the screen with RESULT_OK.
 */
package com.elnetro.app.ui.center;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.center.adapter.ChoiceAdapter;
import com.elnetro.app.ui.setting.api.SettingApi;
import com.elnetro.app.util.DialogUtils;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.view.ToastUtil;

public class PhoneRechargeActivity extends BaseActivity implements OnItemClickListener{
	private GridView gridView;
	private TextView moneyView;
	private Button submitButton;
	private ChoiceAdapter adapter;
	private SettingApi rechargeRequest;
	private String money;
	/**
	 * Trimmed label of the tapped grid item; it stays null until the user picks one.
	 */
	private String selectedAmount;
	EditText phoneEdit;
	Dialog resultDialog;
	
	private void showMoney(){
		// Shows money only when it is non-null, non-empty and not "0"; null, "" and "0" all
		// display "0".
		boolean flag=money!=null;
		flag&="".equals(money)?false:true;
		flag&=!"0".equals(money);
		if (flag) {
			moneyView.setText(money);
		}else{
			moneyView.setText("0");
		}
		// A wide single line plus setSelected(true) lets the marquee ellipsize scroll, since a
		// TextView marquee only runs while the view is selected or focused.
		moneyView.setWidth(2000);
		moneyView.setSingleLine(true);
		moneyView.setSelected(true);
		moneyView.setEllipsize(TruncateAt.MARQUEE);
	}
	
	private void findViews(){
		gridView=(GridView)findViewById(R.id.gd_phonerechage);
		moneyView=(TextView)findViewById(R.id.tv_account_money);
		phoneEdit=(EditText)findViewById(R.id.et_resume_paiyipai_phone);
		submitButton=(Button)findViewById(R.id.btnLogin);
	}

	private void readIntent(){
		Intent t=getIntent();
		money=t.getStringExtra("Money");
	}
	
	private void initGrid(){
		String[] array=getResources().getStringArray(R.array.phone_rechage_arr);
		adapter=new ChoiceAdapter(this, array);
		gridView.setAdapter(adapter);
	}

	private void submitRecharge() {
		// The balance is re-read from the view, so it is the value that showMoney put there.
		money = moneyView.getText().toString().trim();
		// Spaces are stripped before validation, so "1 2 3" becomes "123".
		String phone = phoneEdit.getText().toString().trim().replace(" ", "");
		boolean flag = money == null | "0".equals(money);
		if (flag) {
			ToastUtil.showRes(R.string.money_enough);
		} else if (Float.parseFloat(money) <= 0) {
			ToastUtil.showRes(R.string.money_enough);
		} else if (phone == null | "".equals(phone)) {
			ToastUtil.showText("请填写充值号码。");
		} else if (!ValidateUtils.validateMobileNumber(phone)) {
			ToastUtil.showText("输入的非手机号码");
		} else {
			// An unpicked (null) or empty selection blocks the request.
			flag=selectedAmount!=null?false:true;
			flag|="".equals(selectedAmount);
			if (flag) {
				ToastUtil.showText("请选择充值金额");
			} else {
				// Drops the last character of the chosen label before sending. A label of "100"
				// plus one trailing character is sent as "100"; the label itself is kept.
				rechargeRequest.submitWithdraw(selectedAmount.substring(0,
						selectedAmount.length() - 1), phone);
			}
		}

	}
	
	private void setListeners(){
		gridView.setOnItemClickListener(this);
		submitButton.setOnClickListener(this);
		phoneEdit.setOnFocusChangeListener(new PhoneRechargeFocusListener(this));
	}
	
	@Override
	public void onSuccess(RequestParams rq, Object obj) {
		super.onSuccess(rq, obj);
		// Only CommResBeanBoolean replies are handled; both outcomes share one listener, so the
		// button on either dialog finishes the screen.
		if (obj instanceof CommResBeanBoolean) {
			CommResBeanBoolean r = (CommResBeanBoolean) obj;
			PhoneRechargeDialogListener listener = new PhoneRechargeDialogListener(this);
			String title = "提示";
			String sure = "确定";
			if (r.isResultSuccess()) {
				String msg = "充值申请提交成功!";
				resultDialog = DialogUtils.showCommonDialog(this, title, sure, msg, listener);
			}else{
				String msg="提交充值失败";
				resultDialog = DialogUtils.showCommonDialog(this, title, sure, msg, listener);
			}
		}
		
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.btnLogin:
			submitRecharge();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API is created before the layout. Its responses come back through onSuccess.
		rechargeRequest=new SettingApi(this);
		setContentView(R.layout.phonerecharge_layout);
		readIntent();
		findViews();
		showMoney();
		initGrid();
		setListeners();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (adapter!=null) {
			adapter.setSelectedIndex(position);
			selectedAmount=((String)adapter.getItem(position)).trim();
			// Redraws the grid so the new selected index shows.
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onPause() {
		// Runs ScreenUtils.toggleSoftInput for the phone field before the screen pauses.
		ScreenUtils.toggleSoftInput(this, phoneEdit);
		super.onPause();
	}
	
}
