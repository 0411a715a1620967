/*
 * Side-menu fragment. Every entry's click comes back through onClick to onMenuItemClick, which
 * opens a content page through the host or starts a separate activity. Four entries require login
 * first: they pass a page index that also serves as the login activity's request code, so
 * onActivityResult can open the same page once login succeeds. The fragment shows the
 * unread-message count from a MessageApi reply delivered to onSuccess. It shows the username or
 * the guest panel according to login state, refreshed by a broadcast receiver it registers itself.
 */
package com.elnetro.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.account.auth.MessageApi;
import com.elnetro.app.ui.account.bean.SecretKey;
import com.elnetro.app.ui.account.bean.SecretKey_Result;
import com.elnetro.app.ui.center.CandidatesProgressActivity;
import com.elnetro.app.ui.center.CareerTrajectoryActivity;
import com.elnetro.app.ui.center.InviteResumeActivity;
import com.elnetro.app.ui.center.ListActionActivity;
import com.elnetro.app.ui.center.ResumeBankActivity;
import com.elnetro.app.ui.findjob.FindWorkActivity;
import com.elnetro.app.ui.findjob.SensorActivity;
import com.elnetro.app.ui.myresume.MyResumeActivity;
import com.elnetro.app.ui.setting.SettingActivity;
import com.elnetro.app.util.Logger;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.net.RequestParams;

public class MenuFragment extends BaseFragment{
	private TextView msgNumView;
	private TextView userNameView;
	private LinearLayout guestLayout;
	private ImageView photoView;
	
	private MessageApi messageApi;
	private LoginStateReceiver loginReceiver;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	@Override
	public void onClick(View v) {
		onMenuItemClick(v);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This also creates messageApi, which loadUnreadCount needs, so it must run first. The
		// receiver registered here is unregistered in onDestroy.
		registerLoginReceiver();
		View rootView = inflater.inflate(R.layout.fragment_menu, null);
		bindViews(rootView);	
		loadUnreadCount();
		// Reflects the session state at creation time. Later changes arrive through the receiver.
		updateLoginState(UserSession.isLoggedIn());
		onViewReady();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		// Only the most recently registered receiver is still registered, because
		// registerLoginReceiver unregisters the previous one, so a single unregister here covers
		// it.
		getActivity().unregisterReceiver(loginReceiver);
		super.onDestroy();
	}
	
	/**
	 * Called from onCreateView and from the receiver. All four views must already be bound by
	 * bindViews.
	 */
	void updateLoginState(boolean isLoggedIn){
		if(isLoggedIn){
			userNameView.setText(UserSession.getUsername());
			guestLayout.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			userNameView.setVisibility(View.VISIBLE);
			userNameView.setWidth(2000);
			userNameView.setSingleLine(true);
			userNameView.setSelected(true);
		}else{
			// Guest state hides the name and photo and shows the guest panel instead.
			userNameView.setText("");
			guestLayout.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.GONE);
			userNameView.setVisibility(View.GONE);
		}
		
	}
	
	private void bindViews(View parent){
		// Every entry sends its clicks to this fragment's onClick.
		parent.findViewById(R.id.tb_home).setOnClickListener(this);
		parent.findViewById(R.id.tb_findwork).setOnClickListener(this);
		parent.findViewById(R.id.tb_activitymsg).setOnClickListener(this);
		parent.findViewById(R.id.tb_shake).setOnClickListener(this);
		parent.findViewById(R.id.tb_Two_dimensional_code).setOnClickListener(this);
		parent.findViewById(R.id.tb_blue).setOnClickListener(this);
		parent.findViewById(R.id.tb_MyCandidatesProgress).setOnClickListener(this);
		parent.findViewById(R.id.tb_MyOfferApply).setOnClickListener(this);
		parent.findViewById(R.id.tb_myresume).setOnClickListener(this);
		parent.findViewById(R.id.tb_ResumeBank).setOnClickListener(this);
		parent.findViewById(R.id.tb_Career_Trajectory).setOnClickListener(this);
		parent.findViewById(R.id.tb_Setting).setOnClickListener(this);
		msgNumView=(TextView)parent.findViewById(R.id.msg_Num);
		guestLayout=(LinearLayout)parent.findViewById(R.id.home_background);
		userNameView=(TextView)parent.findViewById(R.id.userName);
		photoView=(ImageView)parent.findViewById(R.id.home_photo);
	}
	
	/**
	 * Maps the index used by openPageOrLogin and by request codes to a page: 1 CandidatesProgress,
	 * 2 InviteResume, 3 MyResume, 4 ResumeBank, 5 CareerTrajectory. 0, negative and other values
	 * open nothing.
	 */
	private void openTabPage(int index){
		 if (index>=0) {
			 switch (index) {
			 case 0:
				 break;
			 case 1:
				 openPage(CandidatesProgressActivity.class);
				 break;
			 case 2:
				 openPage(InviteResumeActivity.class);
				 break;
			 case 3:
				 openPage(MyResumeActivity.class);
					break;
			 case 4:
				 openPage(ResumeBankActivity.class);
				 break;
			 case 5:
				 openPage(CareerTrajectoryActivity.class);
				 break;
			 }
		 }
	}
	
	private void onViewReady(){
		
	}
	
	/**
	 * tb_findwork and tb_blue open the same page. Login-guarded entries go through openPageOrLogin
	 * with their page index.
	 */
	public void onMenuItemClick(View v) {
		switch (v.getId()) {
		case R.id.tb_home:
			openPage(HomeActivity.class);
			break;
		case R.id.tb_findwork:
			openPage(FindWorkActivity.class);
			break;
		case R.id.tb_blue:
			openPage(FindWorkActivity.class);
			break;
		case R.id.tb_shake:
			// 摇一摇是Activity，不是Fragment
			startActivity(new Intent(getActivity(), SensorActivity.class));
			break;
		case R.id.tb_myresume:
			openPage(MyResumeActivity.class);
			break;
		case R.id.tb_MyOfferApply:
			openPageOrLogin(2);
			break;
		case R.id.tb_MyCandidatesProgress:
			openPageOrLogin(1);
			break;
		case R.id.tb_ResumeBank:
			openPageOrLogin(4);
			break;
		case R.id.tb_Career_Trajectory:
			openPageOrLogin(5);
			break;
		case R.id.tb_activitymsg:
			openPage(ListActionActivity.class);
			break;
		case R.id.tb_Setting:
			openPage(SettingActivity.class);
			break;
		}
	}
	
	@Override
	public void onSuccess(RequestParams params, Object apiResult) {
		super.onSuccess(params, apiResult);
		// Handles only SecretKey results. Other results, or a null Result, leave the badge
		// unchanged.
		if(apiResult instanceof SecretKey){
			SecretKey secretKey = (SecretKey) apiResult;
			SecretKey_Result result = secretKey.Result;
			if(result != null){
				// The count is shown as text. The badge is visible only for a non-null count other
				// than "0", so "3" shows and "0" hides.
				msgNumView.setText(result.Count);
				if(result.Count != null & !"0".equals(result.Count)){
					msgNumView.setVisibility(View.VISIBLE);
				}else{
					msgNumView.setVisibility(View.GONE);
				}
			}
		}
	}
	
	public void registerLoginReceiver() {
		// 视图重建时先注销上一次注册的接收器
		if (loginReceiver != null) {
			getActivity().unregisterReceiver(loginReceiver);
		}
		loginReceiver = new LoginStateReceiver(this);
		// Listens for the "loginCaseReceived" action, whose senders set the "isLoginOut" extra.
		IntentFilter filter = new IntentFilter("loginCaseReceived");
		getActivity().registerReceiver(loginReceiver, filter);
		// A new MessageApi is created with each registration and reports back to this fragment's
		// callbacks.
		messageApi = new MessageApi(this);
	}
	
	void openPageOrLogin(int pageIndex){
		if (UserSession.isLoggedIn()) {
			openTabPage(pageIndex);
		} else {
			Intent intent = new Intent();
			intent.setClass(getActivity(), Login.class);
			// pageIndex travels as the request code so the page can be opened after login.
			startActivityForResult(intent, pageIndex);
		}
	}
	
	public void loadUnreadCount(){
		// Sends the stored "noReadMessage" value, or "0" if it is absent. The reply arrives in
		// onSuccess.
		messageApi.fetchSecretKey(PinPreferences.getPinPreferences().getString("noReadMessage", "0"));	
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.warn("wx", "onActivityResult==="+getClass().getSimpleName()+"   requestCode==="+requestCode+"   resultCode==="+resultCode+"   Intent==="+data);
		// Only a successful login opens the page. requestCode is the index passed in
		// openPageOrLogin, so for example 4 opens ResumeBank. Cancelling leaves the current page.
		if(resultCode == Activity.RESULT_OK){
			openTabPage(requestCode);
		}
	}
}
