/*
 * Collects a company's name, contact person, phone number and wanted position, checks them and
 * submits them through JobApi. onCreate inflates the layout, finds the views and routes every tap
 * to onClick: the back tab closes the screen, the button runs submitRequirementInfo, and tapping a
 * field hides its error row. Validation goes field by field and stops at the first empty or
 * invalid one, showing a red hint in that field's row. onSuccess closes the screen with a toast
 * when the CommResBeanBoolean result reports success.
 */
package com.elnetro.app.ui.recruit;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.findjob.positionrecomActivity;
import com.elnetro.app.ui.findjob.request.JobApi;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.view.ToastUtil;

public class RequireCompanyActivity extends BaseActivity implements
        View.OnClickListener {
    private Button btnLogin;
    private EditText editTxtCompanyName,editTxtContact,editTxtPhone,editTxtPost;
	private LinearLayout sliding_tab_comppos3;
	private TextView hintCompanyName,hintContact,hintPhone,hintPost;
	/**
	 * Rows holding each field's hint; each is shown only after its field fails validation.
	 */
	private LinearLayout tb_CompanyName,tb_txtContact,tb_txtPhone,tb_txtPost;
    private JobApi jobApi;
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.requirementlayout);
    	jobApi = new JobApi(this);
    	 // init must run before setListeners, which uses the views it finds.
    	 init();
    	 setListeners();
	}
	private void init(){
		sliding_tab_comppos3= (LinearLayout) findViewById(R.id.sliding_tab_comppos3);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		editTxtCompanyName = (EditText) findViewById(R.id.txtCompanyName);
		tb_CompanyName = (LinearLayout) findViewById(R.id.tb_CompanyName);
		hintCompanyName = (TextView) findViewById(R.id.hint_txtCompanyName);
		editTxtContact = (EditText) findViewById(R.id.txtContact);
		tb_txtContact = (LinearLayout) findViewById(R.id.tb_txtContact);
		hintContact = (TextView) findViewById(R.id.hint_txtContact);
		editTxtPhone = (EditText) findViewById(R.id.txtPhone);
		tb_txtPhone = (LinearLayout) findViewById(R.id.tb_txtPhone);
		hintPhone = (TextView) findViewById(R.id.hint_txtPhone);
		editTxtPost = (EditText) findViewById(R.id.txtPost);
		tb_txtPost = (LinearLayout) findViewById(R.id.tb_txtPost);
		hintPost = (TextView) findViewById(R.id.hint_txtPost);
	}
	private void setListeners(){
		sliding_tab_comppos3.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		editTxtCompanyName.setOnClickListener(this);
		editTxtContact.setOnClickListener(this);
		editTxtPhone.setOnClickListener(this);
		editTxtPost.setOnClickListener(this);
	}
    /**
     * Soft input is toggled before validating and again after submitting; every space, not only
     * leading or trailing ones, is removed from each field.
     */
    private void submitRequirementInfo() {
    	ScreenUtils.toggleSoftInput(this, editTxtCompanyName);
	    String companyName = editTxtCompanyName.getText().toString().trim().replace(" ", "");
		// Checks run in field order; the first failure shows its hint and returns, so later rows
		// keep their previous visibility.
		if(companyName.length()<=0){
			tb_CompanyName.setVisibility(View.VISIBLE);
			hintCompanyName.setText(Html.fromHtml("<font color=\"#ff0000\">请输入您的企业名称</font>"));
			return;
		}else{
			tb_CompanyName.setVisibility(View.GONE);
		}
		String contact = editTxtContact.getText().toString().trim().replace(" ", "");
		if(contact.length()<=0){
			tb_txtContact.setVisibility(View.VISIBLE);
			hintContact.setText(Html.fromHtml("<font color=\"#ff0000\">请输入您的姓名</font>"));
			return;
		}else{
			tb_txtContact.setVisibility(View.GONE);
		}
		String phone = editTxtPhone.getText().toString().trim().replace(" ", "");
		if(phone.length()<=0){
			tb_txtPhone.setVisibility(View.VISIBLE);
			hintPhone.setText(Html.fromHtml("<font color=\"#ff0000\">请填写您的联系方式</font>"));
			return;
		}else{
			tb_txtPhone.setVisibility(View.GONE);
		}
		
		if (phone.length() > 0) {
			// Hyphens are removed before the check and before sending, so 010-1234 5678 becomes
			// 01012345678 after removing spaces and hyphens.
			phone = phone.replace("-", "");
			// a landline or a mobile number passes
			boolean	valid = (positionrecomActivity.isLandline(phone.replace("-", ""))|ValidateUtils.isMobileNumber(phone));
			if(!valid){
				tb_txtPhone.setVisibility(View.VISIBLE);
				hintPhone.setText(Html.fromHtml("<font color=\"#ff0000\">请填写正确的联系方式</font>"));
				return;
			}
		} else {
			tb_txtPhone.setVisibility(View.GONE);
		}
		
		String post = editTxtPost.getText().toString().trim().replace(" ", "");
		if(post.length()<=0){
			tb_txtPost.setVisibility(View.VISIBLE);
			hintPost.setText(Html.fromHtml("<font color=\"#ff0000\">请输入您要招聘的职位</font>"));
			return;
		}else{
			tb_txtPost.setVisibility(View.GONE);
		}
		// The argument order is company, contact, post, then phone.
		jobApi.submitContact(companyName, contact, post, phone);
		ScreenUtils.toggleSoftInput(this, editTxtCompanyName);
        
    }
    /**
     * On a result that is not a success, the screen stays open and shows no message here.
     */
    @Override
	public void onSuccess(RequestParams request, Object result) {
		super.onSuccess(request, result);
		CommResBeanBoolean response = (CommResBeanBoolean) result;
		if (response.isResultSuccess()) {
			ToastUtil.show("企业招聘信息登记成功");
			finish();
		}
	}

	/**
	 * Tapping an input hides only that field's error row and leaves its text unchanged.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.sliding_tab_comppos3:
				finish();
				break;
			case R.id.btnLogin://submit btn
				submitRequirementInfo();
				break;	
			case R.id.txtPhone:
				tb_txtPhone.setVisibility(View.GONE);
			break;
			case R.id.txtCompanyName:
				tb_CompanyName.setVisibility(View.GONE);
				break;
			case R.id.txtContact:
				tb_txtContact.setVisibility(View.GONE);
				break;
			case R.id.txtPost:
				tb_txtPost.setVisibility(View.GONE);
				break;
		}
	}
	@Override
	protected void onPause() {
		ScreenUtils.toggleSoftInput(this, editTxtCompanyName);
		super.onPause();
	}
}
