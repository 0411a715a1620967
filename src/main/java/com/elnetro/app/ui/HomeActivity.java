/*
 * Home page fragment of the main screen. It inflates four tiles and a back button and gives each a
 * click listener that opens another page. Touches on the tiles also pass through a gesture
 * detector that records long presses. The click listeners on the msg and petcenterll tiles read
 * longPressed and skip navigation after a long press, and onSingleTapUp resets the flag. onTouch
 * also remembers which tile and icon were touched last.
 */
package com.elnetro.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnetro.android12580.R;
import com.elnetro.app.util.CommonHelper;
import com.elnetro.app.util.ScreenUtils;

@SuppressLint("ShowToast")
public class HomeActivity extends BaseFragment implements GestureDetector.OnGestureListener, View.OnTouchListener{
	private ImageButton btnBack;
	
	private View view;//该fragment要显示的视图
	private RelativeLayout llqz;     //蓝领投递
	private RelativeLayout  rll;     //招聘
	private RelativeLayout  msg;     //活动消息
	private RelativeLayout  petcenterll;//宠物中心
	
	private ImageView blueIv;
	private ImageView orangeIv;
	private ImageView msgIv;
	private ImageView purpleIv;
	
	private Intent  intent;
	Dialog dialog = null;
	/**
	 * 用于识别滑动手势的对象
	 */
	private GestureDetector detector=null;
	
	private CommonHelper helper;
	/**
	 * 判断是否长按
	 */
	boolean longPressed;
	
	private RelativeLayout pressedLayout =null;
	private ImageView pressedIv =null;
	
	private boolean touchDown =false;
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		flinged=true;
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent e) {
		// Not reset here. The flag stays true until a later single tap clears it.
		longPressed=true;
	}
	/**
	 * 滑动动作触发的事件
	 * @param e1
	 * @param e2
	 * @param distanceX
	 * @param distanceY
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
	}

	/**
	 * 点击动作触发的事件
	 * @param e
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A quick tap clears the flag. The touch listener runs before the view's own click
		// handling, so the click that follows this tap navigates.
		longPressed =false;
		return false;
	}
	
	/**
	 * 是否滑动
	 */
	private boolean flinged=false;
	
	public void initViews() {
		intent = new Intent();
		// The fragment itself serves as the gesture listener. Because it does not implement the
		// double-tap interface, only single-tap, scroll, fling and press callbacks fire.
		detector = new GestureDetector(this);
		helper = new CommonHelper();
		dialog = new Dialog(getActivity(),R.style.myDialogTheme);
		dialog.setContentView(R.layout.commondialog);
		Window window = dialog.getWindow();
		WindowManager m = getActivity().getWindowManager();
		// The dialog width is the display width times ScreenUtils.widthRatio. For example, 720 px
		// with a ratio of 0.8 would give 576 px.
		window.getAttributes().width = (int)(m.getDefaultDisplay().getWidth()*ScreenUtils.widthRatio);
			
		// view must already be inflated, which is why onCreateView calls initViews only after
		// inflating.
		btnBack = (ImageButton) view.findViewById(R.id.iBtn_Back);
		btnBack.setOnClickListener(new HomeBackListener(this));
		
		msg=(RelativeLayout)view.findViewById(R.id.activity_msg_ll);
		msgIv=(ImageView)view.findViewById(R.id.activity_msg_fingers);
		msg.setOnClickListener(new HomeMsgClickListener(this));
		// Each tile gets both a click listener and this fragment as its touch listener. The touch
		// path runs first and feeds the gesture detector.
		msg.setOnTouchListener(this);
		
		llqz=(RelativeLayout)view.findViewById(R.id.line_llqz);
		blueIv=(ImageView)view.findViewById(R.id.blue_collar_jobs_fingers);
		llqz.setOnClickListener(new HomeFindWorkListener(this));
		llqz.setOnTouchListener(this);
		
		rll=(RelativeLayout)view.findViewById(R.id.recruitment_rl);
		orangeIv=(ImageView)view.findViewById(R.id.recruitment_fingers);
		rll.setOnClickListener(new HomeRequireCompanyListener(this));
		rll.setOnTouchListener(this);
		
		petcenterll=(RelativeLayout)view.findViewById(R.id.petcenter_ll);
		purpleIv=(ImageView)view.findViewById(R.id.petcenter_fingers);
		petcenterll.setOnClickListener(new HomeMyResumeListener(this));
		petcenterll.setOnTouchListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container.
		view = inflater.inflate(R.layout.fragment_home, container, false);
		initViews();
		return view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Picks the tile and icon pair by view id. A view with any other id leaves the previous
		// pair unchanged.
		if (v.getId()==R.id.line_llqz) {
			pressedLayout=llqz;
			pressedIv=blueIv;
		}else if (v.getId()==R.id.recruitment_rl) {
			pressedLayout=rll;
			pressedIv=orangeIv;
		}else if (v.getId()==R.id.activity_msg_ll) {
			pressedLayout=msg;
			pressedIv=msgIv;
		}else if (v.getId()==R.id.petcenter_ll) {
			pressedLayout=petcenterll;
			pressedIv=purpleIv;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	touchDown = true;
        }
		// onDown returns false, so the down event is not consumed, and the view's normal press and
		// click handling still runs.
		return detector.onTouchEvent(event);
	}
}
