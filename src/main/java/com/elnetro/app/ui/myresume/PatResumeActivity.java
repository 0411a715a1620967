/*
 * Lets the user fill in a quick résumé: a phone number, a head photo and three picked values (work
 * area, trade, salary), which it then submits for a position. onCreate wires the views, starts
 * PatLoadThread and shows the stored temporary head image. Clicks go through onClick to
 * dispatchClick, which opens the camera, a selection dialog or the submit step. The submit result
 * returns through onSuccess, which decides between returnToCaller and
 * Navigator.returnResumeOrRegister. onActivityResult reloads the photo after the camera returns.
 */
package com.elnetro.app.ui.myresume;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.ui.myresume.bean.MutlipeValueBean;
import com.elnetro.app.ui.myresume.bean.UpdateResume;
import com.elnetro.app.ui.myresume.request.ResumeRequest;
import com.elnetro.app.ui.myresume.view.ItemListAdapter;
import com.elnetro.app.util.CameraUtils;
import com.elnetro.app.util.ImageOptions;
import com.elnetro.app.util.Logger;
import com.elnetro.app.util.Navigator;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.view.ToastUtil;

import java.io.File;
import java.util.List;

/**
 * 一键投递
 */
public class PatResumeActivity extends ResultRedirectActivity{
	List<ItemTextValueDto> dialogItems;
	private ItemListAdapter dialogAdapter;
	private ListView dialogList;
	private Button cancelButton;
	private Button cancelOtherButton;
	private TextView dialogTitle;
	private TextView areaText;
	private TextView tradeText;
	private TextView salaryText;
	private TextView phoneText;
	EditText phoneEdit;
	MutlipeValueBean multipeValue;
	ImageView headImage;
	private ItemTextValueDto selectedItem=null;
	private boolean hasSelection = false;
	/**
	 * Reused across calls to showSelectDialog. A new Dialog is built only for plain dialogs, so
	 * other calls attach their view to whatever dialog is already held here.
	 */
	Dialog selectDialog;
	Bitmap headBitmap;
	private String areaName="";
	private String tradeName="";
	private String salaryName="";
	private Button photoButton;
	private Button submitButton;
	private ResumeRequest resumePresenter;
	/**
	 * Must point to an existing file before submitResume will send anything.
	 */
	File photoFile;
	private String phone;
	private String positionId;
	private TableRow phoneRow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumePresenter = new ResumeRequest(this);
		setContentView(R.layout.patresume);
		initViews();
		bindListeners();
		// The loader thread starts before loadHeadImage, so both run alongside the UI thread once
		// onCreate ends.
		new PatLoadThread(this).start();
		loadHeadImage();
	}
	private String fieldNames="WorkPlaceCode,SalaryCode,TradeCode";
	/**
	 * 显示选择对话框
	 * @param dialogItems
	 */
	private void showSelectDialog(String title,List<ItemTextValueDto> dialogItems, final View itemView,final boolean isMulti,final int selIndex,final boolean isOther,final boolean isScreen){
		// Each call inflates a fresh layout and overwrites the shared dialog fields. Click
		// handlers therefore always act on the most recently shown list.
		this.dialogItems = dialogItems;
		View v =  LayoutInflater.from(this).inflate(R.layout.edit_resume_edu_dialog, null);
		dialogList = (ListView)v.findViewById(R.id.lv_dialog);
		cancelButton = (Button)v.findViewById(R.id.cancle);
		dialogTitle = (TextView)v.findViewById(R.id.txt_dialog);
		cancelOtherButton = (Button)v.findViewById(R.id.cancleOther);
		dialogTitle.setText(title);
		dialogAdapter = new ItemListAdapter(this, dialogItems);
		dialogList.setAdapter(dialogAdapter);
		// Exactly one of the two cancel buttons is visible: cancelOther when isOther is true,
		// cancel otherwise.
		if(isOther){
			cancelButton.setVisibility(View.GONE);
			cancelOtherButton.setVisibility(View.VISIBLE);
		}else{
			cancelOtherButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}
		// The dialog is created and shown only when both isOther and isScreen are false. With
		// isOther true, for example, the existing selectDialog (if any) just gets the new content
		// and is not shown here.
		if(!isOther&&!isScreen){
			selectDialog = new Dialog(this,R.style.no_title_dialog);
		}
		if(selectDialog!=null) selectDialog.setContentView(v);
		if(!isOther&&!isScreen) selectDialog.show();
		// The clicked view is handed to the item listener, so a pick can be written back to the
		// row that opened the dialog.
		dialogList.setOnItemClickListener(new PatItemClickListener(this, itemView));
		cancelButton.setOnClickListener(new PatDismissListener(this));
		cancelOtherButton.setOnClickListener(new NoOpClickListener(this));
	}
	private void initViews() {
		callerName=getIntent().getStringExtra("to_Activity");
		this.positionId=getIntent().getStringExtra("PositionID");
		phoneEdit = (EditText)findViewById(R.id.txtPhone);
		areaText = (TextView)findViewById(R.id.txt_Area);
		tradeText = (TextView)findViewById(R.id.txt_Fun);
		salaryText = (TextView)findViewById(R.id.txt_Salary);
		headImage = (ImageView)findViewById(R.id.img_ResumeHead);
		photoButton = (Button)findViewById(R.id.btn_photo);
		phoneRow = (TableRow)findViewById(R.id.tb_tvPhone);
		submitButton = (Button)findViewById(R.id.btn_sumbit);
		phoneText = (TextView)findViewById(R.id.tvPhone);
	}
	private void dispatchClick(int id) {
		switch (id) {
		case R.id.img_ResumeHead:
			CameraUtils.openCamera(this);
			break;
		case R.id.txtPhone:
			phoneRow.setVisibility(View.GONE);
			break;
		case R.id.txt_Area:
			// Until multipeValue is set, taps on the three picker rows are ignored.
			if(multipeValue!=null){
				showSelectDialog("工作区域", multipeValue.WorkPlaceCode, areaText, true, -1, false, false);
			}
			break;
		case R.id.txt_Fun:
			if(multipeValue!=null){
				showSelectDialog("工种", multipeValue.TradeCode, tradeText, true, -1, false, false);
			}
			break;
		case R.id.txt_Salary:
			if(multipeValue!=null){
				// Salary is the only picker opened with isMulti false; area and trade pass true.
				showSelectDialog("期望薪资", multipeValue.SalaryCode, salaryText, false, -1, false, false);
			}
			break;
		case R.id.btn_sumbit:
			submitResume();
			break;
		case R.id.btn_photo:
			CameraUtils.openCamera(this);
			break;
		default:
			break;
		}
	}
	
	private void bindListeners() {
		areaText.setOnClickListener(this);
		salaryText.setOnClickListener(this);
		tradeText.setOnClickListener(this);
		headImage.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	
	/**
	 * 加载头像
	 */
	private void loadHeadImage() {
		try{
			// The head photo is always read from the camera's temporary file, so the preview shows
			// the last captured image.
			Uri imgUri = Uri.fromFile(CameraUtils.getTempImageFile());
			Logger.debug("wx", "图片的URI========"+imgUri.toString());
			ImageLoader.getInstance().displayImage(imgUri.toString(), headImage, ImageOptions.getRgbOptions());
			// The copy thread starts only if the display call above did not throw. Any exception
			// is printed and leaves the current image in place.
			new PhotoCopyThread(this).start();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * 提交简历
	 */
	private void submitResume() {
		phone = phoneEdit.getText().toString().trim();
		// An invalid number stops submission silently at this level. A valid one still needs the
		// photo file.
		if(ValidateUtils.validateMobileNumber(phone)){
			if(photoFile==null||!photoFile.exists()){
				ToastUtil.show("获取图片异常!");
				return;
			}
			// The three codes are sent as they are, so any that were never set go as null.
			resumePresenter.submitResume(positionId,phone,tradeCode,workPlaceCode,salaryCode,photoFile);
		}
	}
	/**
	 * 已登录时投递完成，返回调用页
	 */
	private void returnToCaller() {
		setResult(RESULT_OK);
		finish();
	}
	/**
	 * Handler bound to this activity.
	 */
	Handler updateHandler = new PatPhotoHandler(this);
	String workPlaceCode;
	String salaryCode;
	String tradeCode;
	@Override
	public void onSuccess(RequestParams params,Object result) {
		super.onSuccess(params,result);
		// Only UpdateResume results are acted on; other result types fall through after the
		// superclass call.
		if(result instanceof  UpdateResume){
			UpdateResume resume= (UpdateResume) result;
			Navigator.showResumeToast(callerName);
			// With a position id, the flow always goes to returnResumeOrRegister whatever the
			// login state. The user id is null when the response has no Result.
			if(!TextUtils.isEmpty(positionId)){
				Navigator.returnResumeOrRegister(this, null, resume.Result == null ? null : resume.Result.UserID, phone);
			} else {
				if(UserSession.isLoggedIn()){//已登录状态
					returnToCaller();
				}else{//未登录状态
					Navigator.returnResumeOrRegister(this, null, resume.Result == null ? null : resume.Result.UserID, phone);
				}
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Logger.warn("wx", "onActivityResult==="+this.getClass().getSimpleName()+"   requestCode==="+requestCode+"   resultCode==="+resultCode+"   Intent==="+intent);
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a RESULT_OK return with request code 111 reloads the head image; every other
		// combination is ignored.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 111:
				loadHeadImage();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View view) {
		dispatchClick(view.getId());
	}
	@Override
	protected void onDestroy() {
		// The head bitmap is recycled before the activity is torn down.
		ImageOptions.recycleBitmap(headBitmap);
		Logger.info("wx", "=onDestroy=================");
		// commit writes synchronously, so the flag is stored before super.onDestroy runs.
		PinPreferences.getPinPreferences().edit().putBoolean("pat_isFist", true).commit();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
