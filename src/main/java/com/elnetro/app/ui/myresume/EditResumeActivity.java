/*
 * Edits a resume and submits it. onCreate looks up the form views and builds the two photo-source
 * entries, then loadResume reads the "my_resume", "to_Activity" and "PositionID" extras into the
 * shared resume object and the views. Taps go through onClick to onViewClicked, which opens list
 * dialogs, the date picker or gender toggles. A head photo comes back from the camera (111) or the
 * gallery (222), passes through the system cropper (333) and is saved to headFile. saveResume
 * validates and sends resume plus headFile through ResumeRequest, and onSuccess routes back
 * according to the caller name.
 */
package com.elnetro.app.ui.myresume;

import android.app.Activity;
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
import com.elnetro.app.ui.myresume.bean.QueryResume_Result_Resume;
import com.elnetro.app.ui.myresume.bean.UpdateResume;
import com.elnetro.app.ui.myresume.request.ResumeRequest;
import com.elnetro.app.ui.myresume.view.ItemListAdapter;
import com.elnetro.app.util.CameraUtils;
import com.elnetro.app.util.DatePickerDialog;
import com.elnetro.app.util.ImageOptions;
import com.elnetro.app.util.Logger;
import com.elnetro.app.util.Navigator;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.view.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

//编辑现有简历  
public class EditResumeActivity extends ResultRedirectActivity implements View.OnClickListener {

	private static final String TAG = null;

	private TextView userNameLabel, phoneLabel;
	private TextView workYearView, educationView, jobView, salaryView, birthdayView;
	TextView areaView;
	private Dialog loadingDialog;
	private EditText nameEdit, phoneEdit;

	QueryResume_Result_Resume resume;
	File headFile;
	ImageView headImage;

	Bitmap headBitmap;

	// 选择上传方式弹出dialog
	private ArrayList<ItemTextValueDto> headMethodItems;

	Handler photoHandler;
	private TableRow nameRow, phoneRow;// 姓名与电话

	private ItemListAdapter choiceAdapter;

	List<ItemTextValueDto> choiceItems;

	ArrayList<ItemTextValueDto> educationItems, workExpItems;

	private Button maleButton, femaleButton, saveButton;

	private String positionId;

	private ItemTextValueDto selectedItem = null;

	private DatePickerDialog datePicker;
	private ResumeRequest resumeManager;

	/**
	 * "1" is male and "2" is female. It starts as male and changes only through chkNan_Click and
	 * chkNv_Click, which also swap the two button backgrounds so view and value stay in step.
	 */
	private String gender = "1";

	/**多选内容类型 */
	MutlipeValueBean resumeOptions;

	/**
	 * 内容选择对话框
	 */
	Dialog choiceDialog;

	private final String mimeType = "image/*";

	/**
	 * The handler is built with the instance, so saveCroppedBitmap can post to it no matter when
	 * the crop result arrives.
	 */
	public EditResumeActivity() {
		this.photoHandler = new EditPhotoHandler(this);
	}

	/**
	 * 保存裁剪之后的图片数据
	 */
	void saveCroppedBitmap(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			headBitmap = extras.getParcelable("data");
			// 通知裁剪完成
			photoHandler.sendEmptyMessage(11);
			if (headBitmap != null) {
				// The file is fetched once and then reused, so each new crop replaces the last
				// one; deleting it first leaves no stale bytes.
				if (null == headFile) {
					headFile = CameraUtils.getHeadImageFile();
				}
				if (headFile.exists()) {
					headFile.delete();
				}

				FileOutputStream outputStream = null;
				try {
					// 图片写入指定的文件
					outputStream = new FileOutputStream(headFile);
					// PNG is lossless, so Android ignores the quality argument of 100.
					headBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
					Logger.info(TAG, "保存图片异常=====" + e.toString());
				}
				finally{
					// The finally block closes the stream also when opening or compressing fails.
					// A second close after the one above does nothing for a FileOutputStream.
					try {
						if(null != outputStream)
							outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 选择对话框
	 * 
	 * @param selectTitle
	 *            对话框标题
	 * @param items
	 *            条目选择
	 * @param view
	 *            点击view 显示 选择后的值使用
	 */
	final void showSelectDialog(String selectTitle, List<ItemTextValueDto> items, final View view, final boolean isMutlipe,
			final int mutlipeMaxSelect, final boolean cleared, boolean cancelTitle) {
		choiceItems = items;
		View outerView = LayoutInflater.from(EditResumeActivity.this).inflate(R.layout.edit_resume_edu_dialog, null);

		dialogList = (ListView) outerView.findViewById(R.id.lv_dialog);
		cancelButton = (Button) outerView.findViewById(R.id.cancle);
		dialogTitle = (TextView) outerView.findViewById(R.id.txt_dialog);
		otherCancelButton = (Button) outerView.findViewById(R.id.cancleOther);

		dialogTitle.setText(selectTitle);

		// 参数依次为本类的对象，数据源
		choiceAdapter = new ItemListAdapter(EditResumeActivity.this, choiceItems);

		dialogList.setAdapter(choiceAdapter);

		// cleared picks which of the two cancel buttons is visible: the plain dismiss or the one
		// that closes a multi-select with the given maximum.
		if (cleared) {
			cancelButton.setVisibility(View.GONE);
			otherCancelButton.setVisibility(View.VISIBLE);
		} else {
			otherCancelButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
		}

		if (!cleared && !cancelTitle) {
			choiceDialog = new Dialog(EditResumeActivity.this, R.style.no_title_dialog);
		}
		if (null != choiceDialog)
			choiceDialog.setContentView(outerView);

		if (!cleared && !cancelTitle)
			choiceDialog.show();

		// The tapped view is handed to the listener so the chosen entry can be shown in the field
		// that opened the dialog.
		dialogList.setOnItemClickListener(new EditItemClickListener(this, view));

		cancelButton.setOnClickListener(new DismissPopupListener(this));
		
		otherCancelButton.setOnClickListener(new WorkSelectClickListener(this, mutlipeMaxSelect));	
	}

	private ListView dialogList;
	private Button cancelButton;
	private TextView dialogTitle;
	private Button otherCancelButton;
	
	

	/**
	 * Must run after onCreate has looked up the views, since it writes into them. A missing extra
	 * becomes an empty resume, so saveResume always has an object to fill. TextView shows null
	 * fields as empty text. Any gender other than exactly "2" selects male.
	 */
	private void loadResume() {
		resume = (QueryResume_Result_Resume) getIntent().getSerializableExtra("my_resume");
		callerName = getIntent().getStringExtra("to_Activity");
		positionId = getIntent().getStringExtra("PositionID");
		//如果简历为空 从新赋值简历对象
		if(null == resume){
			resume = new QueryResume_Result_Resume();
 		}
		if (!TextUtils.isEmpty(resume.Name)) {
			nameEdit.setText(resume.Name);
			nameEdit.requestFocus();
			// The cursor is placed after the last character of the loaded name, for example 3 for
			// a three-letter name.
			nameEdit.setSelection(resume.Name.length());
		}

		if ("2".equals(resume.Gender)) {
			chkNv_Click(femaleButton);
		} else {
			chkNan_Click(maleButton);
		}

		birthdayView.setText(resume.BirthDay);
		phoneEdit.setText(resume.Mobile);
		educationView.setText(resume.Education);
		workYearView.setText(resume.WorkYear);
		jobView.setText(resume.ExJob);
		areaView.setText(resume.ExWorkPlace);
		salaryView.setText(resume.ExSalary);
		// resume_head is the image shown for the head until the remote photo loads.
		ImageLoader.getInstance().displayImage(resume.PhotoUrl, headImage,
				ImageOptions.getOptions(R.drawable.resume_head));
	}

	/**
	 * Maps a view id to its action. Area and job open multi-select lists (isMutlipe true, no
	 * maximum with -1), while education, work years and salary are single-select.
	 */
	private void onViewClicked(int viewId){
		switch(viewId){
		case R.id.txtUserName:
			nameRow.setVisibility(View.GONE);
			break;
		case R.id.img_ResumeHead:
			nameEdit.clearFocus();
			// The two entries built in onCreate, camera and album, carry only text.
			showSelectDialog("请选择上传方式", headMethodItems, headImage, false, -1, false, false);
			break;
		case R.id.img_SexNanBtn:
			chkNan_Click(maleButton);
			break;
		case R.id.img_SexNvBtn:
			chkNv_Click(femaleButton);
			break;
		case R.id.txtBirthDay:
			datePicker.show();
			break;
	
		case R.id.txtPhone:
			phoneRow.setVisibility(View.GONE);
			break;
		case R.id.txt_edu:
			// resumeOptions supplies these lists and is dereferenced directly, so it has to be
			// loaded before the user taps these fields.
			showSelectDialog("学历", resumeOptions.EducationCode, educationView, false, -1, false, false);
			break;
		case R.id.txt_WorkYear:
			showSelectDialog("工作年限", resumeOptions.WorkExpCode, workYearView, false, -1, false, false);
			break;
		case R.id.txt_Area:
			showSelectDialog("工作区域", resumeOptions.WorkPlaceCode, areaView, true, -1, false, false);
			break;
		case R.id.txt_Fun:
			showSelectDialog("工种", resumeOptions.TradeCode, jobView, true, -1, false, false);
			break;
		case R.id.txt_Salary:
			showSelectDialog("期望薪资", resumeOptions.SalaryCode, salaryView, false, -1, false, false);
			break;
		case R.id.btnSaveResume:
			saveResume();
			break;
		}
		
	}
	
	/**
	 * Every listener is this activity, so all taps reach onViewClicked through onClick. The name
	 * and phone edits are not registered here.
	 */
	private void bindClickListeners(){
		birthdayView.setOnClickListener(this);
		workYearView.setOnClickListener(this);
		educationView.setOnClickListener(this);
		areaView.setOnClickListener(this);
		jobView.setOnClickListener(this);
		salaryView.setOnClickListener(this);
		headImage.setOnClickListener(this);
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}
	
	/**
	 * The trimmed name is stored before it is checked, so even rejected input overwrites
	 * resume.Name. It must be 1 to 25 characters: "  Li  " trims to "Li", length 2, and passes. A
	 * mobile number that ValidateUtils rejects stops the save without a toast here. Only name,
	 * mobile, gender and birthday are copied from the form here. headFile is null when no photo
	 * was cropped.
	 */
	private void saveResume(){
		resume.Name = nameEdit.getText().toString().trim();
		if (resume.Name.length() <= 0) {
			ToastUtil.show("请输入您的名字");
			return;
		} else if (resume.Name.length() > 25) {
			ToastUtil.show("您输入的名字超出了25个字符");
			return;
		}
		resume.Mobile = phoneEdit.getText().toString().trim();
		if (!ValidateUtils.validateMobileNumber(resume.Mobile)) {
			return;
		}
		resume.Gender = gender;
		resume.BirthDay = birthdayView.getText().toString();
		resumeManager.updateResume(positionId, resume, headFile);
	}
	
	/**
	 * Asks the system cropper for a 6:7 crop scaled to 120×140 (20×6 by 20×7, the same ratio).
	 * return-data puts the bitmap in the "data" extra, and the result comes back as 333.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, mimeType);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 6);
		intent.putExtra("aspectY", 7);
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 140);
		intent.putExtra("return-data", true);
		// 裁剪请求码
		startActivityForResult(intent, 333);
	}

	/**
	 * Only UpdateResume results are handled. A ScanResumeActivity caller gets RESULT_OK and the
	 * updated resume under "my_resume". Otherwise a non-empty positionId, or a user who is not
	 * logged in, goes to returnResumeOrRegister; a logged-in user with no position returns to
	 * main. A null Result passes a null UserID.
	 */
	@Override
	public void onSuccess(RequestParams params, Object controller) {
		super.onSuccess(params, controller);
		if (controller instanceof UpdateResume) {

			UpdateResume updateResume = (UpdateResume) controller;
			// The cropped head file is copied into the image cache under the returned URL, only when
			// the server returned an image URL and the file exists.
			if (updateResume.Result != null && !TextUtils.isEmpty(updateResume.Result.ImgUrl)) {
				resume.PhotoUrl = updateResume.Result.ImgUrl;
				if (headFile != null) {
					new PhotoCacheThread(this).start();
				}
			}
			
			// This runs for every caller, before the branch on who started the page.
			Navigator.showResumeToast(callerName);

			if (ScanResumeActivity.class.getSimpleName().equals(callerName)) {
				ToastUtil.show(R.string.toast_update_resume_success);
				final Intent data = new Intent();
				data.putExtra("my_resume", resume);
				setResult(Activity.RESULT_OK, data);
				finish();
			} else {
				if (!TextUtils.isEmpty(positionId)) {
					 Navigator.returnResumeOrRegister(this, resume, updateResume.Result == null ? null : updateResume.Result.UserID, resume.Mobile);
				} else {
					if (UserSession.isLoggedIn()) {
						returnToMain();
					} else {
						// With no position and no session, no resume is passed, only the user id
						// and the mobile number.
						Navigator.returnResumeOrRegister(this, null, updateResume.Result == null ? null : updateResume.Result.UserID,resume.Mobile);
					}
				}
			}
		}
	}

 
	public void chkNan_Click(View v) {
		maleButton.setBackgroundResource(R.color.resume_chkbg);
		femaleButton.setBackgroundResource(R.color.resume_noChkbg);
		gender = "1";
	}

	public void chkNv_Click(View v) {
		femaleButton.setBackgroundResource(R.color.resume_chkbg);
		maleButton.setBackgroundResource(R.color.resume_noChkbg);
		gender = "2";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.warn("wx", "onActivityResult===" + EditResumeActivity.this.getClass().getSimpleName() + "   requestCode===" + requestCode
				+ "   resultCode===" + resultCode + "   Intent===" + data);
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 111:
				// 拍照上传
				cropImage(Uri.fromFile(CameraUtils.getTempImageFile()));
				break;

			case 222:
				// 从本地获取图片
				Logger.debug("wx", "onActivityResult===" + EditResumeActivity.this.getClass().getSimpleName() + "裁剪图片====data==" + data);
				if (data != null) {
					Logger.debug("wx", "onActivityResult===" + EditResumeActivity.this.getClass().getSimpleName() + "裁剪图片====data.getData()==" + data.getData());
					if (data.getData() != null) {
						cropImage(data.getData());
					}
				}
				break;

			case 333:
				if (data != null) {
					// Compressing and writing the PNG runs off the UI thread.
					new CroppedPhotoSaveThread(EditResumeActivity.this, data).start();
				}
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		onViewClicked(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_resume);
		
		resumeManager = new ResumeRequest(this);
		
		maleButton = (Button) findViewById(R.id.img_SexNanBtn);
		femaleButton = (Button) findViewById(R.id.img_SexNvBtn);
		educationView = (TextView) findViewById(R.id.txt_edu);
		birthdayView = (TextView) findViewById(R.id.txtBirthDay);

		phoneEdit = (EditText) findViewById(R.id.txtPhone);
		workYearView = (TextView) findViewById(R.id.txt_WorkYear);
		jobView = (TextView) findViewById(R.id.txt_Fun);
		areaView = (TextView) findViewById(R.id.txt_Area);
		salaryView = (TextView) findViewById(R.id.txt_Salary);
		headImage = (ImageView) findViewById(R.id.img_ResumeHead);
		nameEdit = (EditText) findViewById(R.id.txtUserName);

		userNameLabel = (TextView) findViewById(R.id.tvUserName);
		phoneLabel = (TextView) findViewById(R.id.tvPhone);
		saveButton = (Button) findViewById(R.id.btnSaveResume);
		// 姓名 电话 布局
		nameRow = (TableRow) findViewById(R.id.tb_UserName);
		phoneRow = (TableRow) findViewById(R.id.tb_tvPhone);

		// 教育
		educationItems = new ArrayList<ItemTextValueDto>();
		// 工作经历
		workExpItems = new ArrayList<ItemTextValueDto>();
		// 选择上传方式
		ItemTextValueDto itemFromCamera = new ItemTextValueDto();
		itemFromCamera.Text = "拍照上传";
		ItemTextValueDto itemFromSDCard = new ItemTextValueDto();
		itemFromSDCard.Text = "从相册选择";
		headMethodItems = new ArrayList<ItemTextValueDto>();
		headMethodItems.add(itemFromCamera);
		headMethodItems.add(itemFromSDCard);
		// This thread starts before the listeners are bound and before loadResume fills the form.
		new EditResumeLoadThread(this).start();

		bindClickListeners();
		 loadResume();
		 
		datePicker = new DatePickerDialog(this, birthdayView);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (headBitmap != null) {
			headBitmap.recycle();
			headBitmap = null;
			System.gc();
			if (loadingDialog != null) {
				if (loadingDialog.isShowing())
					loadingDialog.dismiss();
				loadingDialog = null;
			}
		}

	}
}
