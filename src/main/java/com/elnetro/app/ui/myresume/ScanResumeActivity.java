/*
 * Read-only resume view shown as a fragment of the main activity. onCreateView inflates the
 * layout, and loadResume takes the resume from the main activity's extra data, binds the views,
 * fills them and registers this fragment as the click handler. Taps fold or unfold the basic, job
 * and resident sections, toggle the side menu, or open EditResumeActivity. An edited resume sent
 * back under request code 2 replaces the shown one and refills the views.
 */
package com.elnetro.app.ui.myresume;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.myresume.bean.QueryResume_Result_Resume;
import com.elnetro.app.util.ImageOptions;

public class ScanResumeActivity extends BaseFragment {
	private View rootView;
	private TextView userNameView;
	private TextView workYearView;
	private TextView jobView;
	private TextView userNameOtherView;
	private TextView sexView;
	private TextView birthdayView;
	private TextView mobileView;
	private TextView educationView;
	private TextView workYearOtherView;
	private TextView salaryView;
	private TextView areaView;
	private TextView jobOtherView;

	private LinearLayout basicLayout;
	private LinearLayout basicChildLayout;
	private LinearLayout jobLayout;
	private LinearLayout jobChildLayout;
	private LinearLayout residentLayout;
	private LinearLayout residentChildLayout;
	private LinearLayout editButtonLayout;
	private LinearLayout tabLayout;
	private ImageView basicIcon;
	private ImageView jobIcon;
	private ImageView residentIcon;
	private ImageView headImageView;
	private ImageView residentPhotoView;
	private boolean residentExpand = false;
	private LinearLayout residentTotalLayout;
	
	/**
	 * Resume being shown; null until loadResume finds one, and replaced when the editor returns a
	 * new one.
	 */
	private QueryResume_Result_Resume resume;

	/**
	 * Must run before showResume and setClickListeners, which use the fields it fills; an id
	 * missing from the layout leaves its field null.
	 */
	private void bindViews(View view) {
		userNameView = (TextView) view.findViewById(R.id.txtUserName);
		workYearView = (TextView) view.findViewById(R.id.txt_WorkYear);
		jobView = (TextView) view.findViewById(R.id.txt_Fun);
		userNameOtherView = (TextView) view.findViewById(R.id.txtUserNameOth);
		sexView = (TextView) view.findViewById(R.id.txt_Sex);
		birthdayView = (TextView) view.findViewById(R.id.txt_Birther);
		mobileView = (TextView) view.findViewById(R.id.txt_Mobile);
		educationView = (TextView) view.findViewById(R.id.txt_Edu);
		workYearOtherView = (TextView) view.findViewById(R.id.txt_WorkeYearOth);
		salaryView = (TextView) view.findViewById(R.id.txt_Salary);
		areaView = (TextView) view.findViewById(R.id.txt_Area);
		userNameView = (TextView) view.findViewById(R.id.txtUserName);
		jobOtherView = (TextView) view.findViewById(R.id.txt_FunOth);
		headImageView = (ImageView) view.findViewById(R.id.img_ResumeHead);
		residentPhotoView = (ImageView) view.findViewById(R.id.img_ResumeResidentPhoto);// 身份证照片

		basicLayout = (LinearLayout) view.findViewById(R.id.ll_basic);
		basicChildLayout = (LinearLayout) view.findViewById(R.id.ll_basic_child);
		
		jobLayout = (LinearLayout) view.findViewById(R.id.ll_job);
		jobChildLayout = (LinearLayout) view.findViewById(R.id.ll_job_child);
		
		residentLayout = (LinearLayout) view.findViewById(R.id.ll_Resident);
		residentChildLayout = (LinearLayout) view.findViewById(R.id.ll_Resident_child);
		editButtonLayout = (LinearLayout) view.findViewById(R.id.img_edit);
		tabLayout = (LinearLayout) view.findViewById(R.id.sliding_tab_comppos3);
		
		basicIcon = (ImageView) view.findViewById(R.id.img_basic);
		residentIcon = (ImageView) view.findViewById(R.id.img_Resident);
		jobIcon = (ImageView) view.findViewById(R.id.img_job);
		residentTotalLayout = (LinearLayout) view.findViewById(R.id.ll_Resident_total);
	}
	/**
	 * 是否显示隐藏
	 * @param showView 当前要显示/隐藏view
	 * @param toggleView 当前要显示/隐藏view的兄弟接点的toggle
	 */
	private void toggleVisibility(View showView, View toggleView){
		// The icon follows the section's state rather than its own: a GONE section makes both
		// visible, and any other state hides both.
		if(showView.getVisibility() == View.GONE){
			showView.setVisibility(View.VISIBLE);
			toggleView.setVisibility(View.VISIBLE);
		}else{
			showView.setVisibility(View.GONE);
			toggleView.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing for a null resume, so the layout's own text remains. Name, work year and job
	 * are each written to two views.
	 */
	private void showResume() {
		if (resume != null) {
			userNameView.setText(resume.Name);
			userNameOtherView.setText(resume.Name);				

			// Gender "1" shows 男 and "2" shows 女. Any other value, or none, leaves the sex label as it was.
			if ("1".equals(resume.Gender)) {
				sexView.setText("男");
			} else if ("2".equals(resume.Gender)) {
				sexView.setText("女");				
			} 
			birthdayView.setText(resume.BirthDay);
			mobileView.setText(resume.Mobile);
			educationView.setText(resume.Education);
			workYearView.setText(resume.WorkYear);
			workYearOtherView.setText(resume.WorkYear);
			jobView.setText( resume.ExJob);
			jobOtherView.setText(resume.ExJob);
			areaView.setText(resume.ExWorkPlace);
			salaryView.setText(resume.ExSalary);

			// Loads the photo URL into the head image with options built around
			// resume_head_default.
			ImageLoader.getInstance().displayImage(resume.PhotoUrl, headImageView,
					ImageOptions.getOptions(R.drawable.resume_head_default));

		}
	}

	/**
	 * This fragment handles all five views, and onClick tells them apart by id.
	 */
	private void setClickListeners() {
		basicLayout.setOnClickListener(this);
		jobLayout.setOnClickListener(this);
		residentLayout.setOnClickListener(this);
		editButtonLayout.setOnClickListener(this);
		tabLayout.setOnClickListener(this);
	}
	/**
	 * 打开编辑活动页面
	 */
	private void openEditResume() {
		// Sends the current resume and this class's simple name; request code 2 is the one
		// onActivityResult matches.
		Intent intent = new Intent(getActivity(), EditResumeActivity.class);
		intent.putExtra("my_resume", resume);
		intent.putExtra("to_Activity", getClass().getSimpleName());
		startActivityForResult(intent, 2);
	}
	protected void loadResume() {
		// The extra data map must hold the resume under my_resume; a missing entry gives null and
		// leaves the views unfilled.
		resume = (QueryResume_Result_Resume) getMainActivity().getExtraData().get("my_resume");

		bindViews(rootView);
		showResume();
		setClickListeners();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 2 is handled; a null my_resume extra keeps the current
		// resume.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				QueryResume_Result_Resume rst = (QueryResume_Result_Resume) data.getSerializableExtra("my_resume");
				if (rst != null) {
					resume = rst;
					showResume();
				}
				break;
			}

		}
	}
	@Override
	public void onClick(View v) {
		// Ids without a case are ignored.
		switch (v.getId()) {
		case R.id.sliding_tab_comppos3:
			getMainActivity().toggle();
			break;
		case R.id.img_edit:
			openEditResume();
			break;
		case R.id.ll_basic:
			toggleVisibility(basicChildLayout, basicIcon);
			break;
		case R.id.ll_job:
			toggleVisibility(jobChildLayout, jobIcon);
			break;
		case R.id.ll_Resident:
			toggleVisibility(residentChildLayout, residentIcon);
			break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Not attached to the container here. loadResume runs after inflation because it binds
		// views from rootView.
		rootView =  inflater.inflate(R.layout.scanresume, container, false);
		loadResume();
		return rootView;
	}
}
