/*
 * Personal-center menu screen in which each text row opens another screen. Most rows reuse one
 * Intent aimed at Login and put the target activity's class name in its "class" extra, while the
 * settings row opens SettingActivity directly. onCreate sets the layout and prepares a common
 * dialog sized to the screen width. It then finds the views and wires the listeners, so findViews
 * must run after setContentView.
 */
package com.elnetro.app.ui.center;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.ClickableBase;
import com.elnetro.app.ui.GlobalApp;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.myresume.MyResumeActivity;
import com.elnetro.app.ui.setting.SettingActivity;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.view.ActivityTitle;

public class PerCenter extends ClickableBase{
	Dialog dialog = null;
	String text = "";
	/**
	 * Shared by every row except settings; it is built in findViews, so onClick relies on
	 * findViews having run.
	 */
	private Intent classIntent;
	private ActivityTitle titleBar;
	private Intent settingIntent =new Intent();
	private TextView careerTrajectoryView;
	private TextView settingView;
	private TextView qrCodeView;
	private TextView candidatesProgressView;
	private TextView offerApplyView;
	private Button exitLoginButton;
	private GlobalApp app;
	private TableRow resumeBankRow;
	Context context;
	private void initIntent(){
		getIntent();
	
	}
	private void findViews(){
		classIntent =new Intent(this,Login.class);
		careerTrajectoryView =(TextView)findViewById(R.id.tv_Career_Trajectory);
		settingView =(TextView)findViewById(R.id.tv_Setting);
		qrCodeView =(TextView)findViewById(R.id.tv_Two_dimensional_code);
		candidatesProgressView =(TextView)findViewById(R.id.tv_MyCandidatesProgress);
		resumeBankRow  =(TableRow)findViewById(R.id.tb_resumeBank);
		offerApplyView =(TextView)findViewById(R.id.tv_MyOfferApply);
		titleBar = (ActivityTitle) findViewById(R.id.layoutTitle);
		// The my-resume row gets its click listener here rather than in setListeners.
		findViewById(R.id.tv_MyResume).setOnClickListener(this);
	}
	private void setListeners(){
		
		careerTrajectoryView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		qrCodeView.setOnClickListener(this);
		candidatesProgressView.setOnClickListener(this);
		offerApplyView.setOnClickListener(this);
		titleBar.getBackBtn().setOnClickListener(this);
		resumeBankRow.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Both the offer-apply row and the resume-bank row lead to ResumeBankActivity. Because
		// classIntent is reused, each putExtra overwrites the "class" value left by the previous
		// click.
		switch (v.getId()) {
		case R.id.iBtn_Back:
			finish();
			break;
		case R.id.tv_MyResume:
			classIntent.putExtra("class", MyResumeActivity.class.getName());
			startActivity(classIntent);
			break;
		case R.id.tv_MyOfferApply:
			classIntent.putExtra("class", ResumeBankActivity.class.getName());
			startActivity(classIntent);
			break;
		case R.id.tv_MyCandidatesProgress:
			classIntent.putExtra("class", CandidatesProgressActivity.class.getName());
			startActivity(classIntent);
			break;
		case R.id.tb_resumeBank:{
			classIntent.putExtra("class", ResumeBankActivity.class.getName());
			startActivity(classIntent);
	        break;
		}
		case R.id.tv_Career_Trajectory:
			classIntent.putExtra("class", CareerTrajectoryActivity.class.getName());
			startActivity(classIntent);
			break;	
		case R.id.tv_Setting:
			// Uses context, which onCreate sets to this activity.
			settingIntent.setClass(context, SettingActivity.class);
			startActivity(settingIntent);
			break;

		default:
			break;
		}
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.percenter);
		context =this;
		exitLoginButton =(Button)findViewById(R.id.btnExitLogin);
		dialog = new Dialog(this, R.style.myDialogTheme);
		dialog.setContentView(R.layout.commondialog);
		Window dialogWindow = dialog.getWindow();
		WindowManager m = getWindowManager();	
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Example: with a widthRatio of 0.8, a 720-pixel-wide display gives 576; the int cast
		// drops any fraction.
		p.width = (int) (m.getDefaultDisplay().getWidth() * ScreenUtils.widthRatio); // 宽度设置为屏幕宽度的一定比例
		app=(GlobalApp)getApplication();
		// Runs in this order because setListeners dereferences the views that findViews assigns.
		initIntent();
		findViews();
		setListeners();
		super.onCreate(savedInstanceState);

	}
	
	
	
	
}
