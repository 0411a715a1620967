/*
 * Hosts the sliding-menu screen. The menu fragment sits behind the content, and a single content
 * slot is swapped to whichever BaseFragment subclass is requested. Requests come from menu and
 * home clicks or from an integer "to_Activity" extra on launching intents. The back key opens the
 * menu first; with the menu open it shows an exit dialog, whose confirm button clears caches and
 * the session before finishing. currentClass stops the page already shown from being rebuilt, and
 * analytics is told about each pause and resume.
 */
package com.elnetro.app.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.elnetro.android12580.R;
import com.elnetro.app.db.CommOrmLiteHelper;
import com.elnetro.app.db.OrmLiteHelper;
import com.elnetro.app.ui.center.InviteResumeActivity;
import com.elnetro.app.ui.center.ListActionActivity;
import com.elnetro.app.ui.findjob.FindWorkActivity;
import com.elnetro.app.ui.findjob.cache.FindJobCache;
import com.elnetro.app.ui.setting.api.SettingApi;
import com.elnetro.app.util.Logger;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.UserSession;

import java.util.HashMap;

public class MainActivity extends SlidingFragmentActivity{
	
	private SlidingMenu slidingMenu;
	public MenuFragment menuFragment;
	
	/**
	 * Created on the first call to getExtraData.
	 */
	private HashMap<String, Object> extraData;
	/**
	 * Keyed by the fragment's simple class name. A later instance of the same class replaces the
	 * earlier entry.
	 */
	private HashMap<String, BaseFragment> fragmentCache;
	 /**
	  * 当前显示的Fragment
	  */
	 private Class<?> currentClass ;
	
	private void handleIntent(Intent intent){
		if(intent!=null){
			// A missing extra gives -1, which matches no branch, so the current page stays. The
			// mapping is 0 home, 1 ListActionActivity, 2 InviteResumeActivity, 3 FindWorkActivity,
			// and other values are ignored.
			int type=intent.getIntExtra("to_Activity", -1);
			if (type==0) {
				showFragment(HomeActivity.class);
				
			}else if(type==1){
				showFragment(ListActionActivity.class);
				
			}else if(type==2){
				showFragment(InviteResumeActivity.class);
				
			}else if(type==3){
				showFragment(FindWorkActivity.class);
				
			}
		}
	}
	private void checkVersion(){
		SettingApi helper=new SettingApi(this);
		helper.checkVersion(false);
	}
	/**
     * 获取保存Fragment的集合
     * 
     * @return HashMap
     */
    private HashMap<String, BaseFragment> getFragmentCache() {
        if (fragmentCache == null) {
            fragmentCache = new HashMap<String, BaseFragment>();
        }
        return fragmentCache;
    }
    
    final void clearUserSession(){
    	// Releases FindJobCache, both database helpers and the logged-in user. Shared by the
    	// dialog's confirm button and exitLogin.
    	FindJobCache.clearAll();
		CommOrmLiteHelper.release();
		OrmLiteHelper.release();
		UserSession.setUserInfo(null);
    }
    /**
     * 设置页的退出：与退出对话框的确定相同，清除缓存和会话后结束
     */
    public void exitLogin(){
    	clearUserSession();
    	finish();
    }
    /**
     * 开启有页面跳转的Fragment
     * 
     * @param fragmentClass
     */
    public void showFragment(Class<?> fragmentClass) {
        BaseFragment targetFragment = null;
        Logger.verbose("umeng", "当前显示的类========"+fragmentClass.getSimpleName());
        // For the class already shown, no new instance is made and only the menu is closed below.
        if (!fragmentClass.equals(currentClass)) {
            currentClass = fragmentClass;
        	try {
    			// Needs an accessible no-argument constructor. A class that is not a BaseFragment
    			// throws ClassCastException here, and that exception is not caught.
    			targetFragment = (BaseFragment) fragmentClass.newInstance();
    			getFragmentCache().put(fragmentClass.getSimpleName(), targetFragment);
    		} catch (InstantiationException e) {
    			e.printStackTrace();
    		} catch (IllegalAccessException e) {
    			e.printStackTrace();
    		}
            if (targetFragment != null) {
            	getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, targetFragment).commit();
                slidingMenu.showContent();
            } else {
                Logger.info("MainActivity", "Error in creating fragment");
            }
        } 
        // Runs in every case, closing the sliding menu so the content is visible.
        showContent();
    }
    
    public HashMap<String, Object> getExtraData() {
        if (extraData == null) {
            extraData = new HashMap<String, Object>();
        }
        return extraData;
    }
	
	
    Dialog exitDialog = null;
    public void showExitDialog() {
        // Built once and reused. Its button listeners read this field back, so it must be set
        // before either button can be tapped.
        if (exitDialog==null) {
            exitDialog = new Dialog(this,R.style.myDialogTheme);
            exitDialog.setContentView(R.layout.commondialog);
            
            Window window = exitDialog.getWindow();
            WindowManager m = this.getWindowManager();
            // Uses the same width rule as the home page dialog: display width times
            // ScreenUtils.widthRatio.
            window.getAttributes().width = (int)(m.getDefaultDisplay().getWidth()*ScreenUtils.widthRatio);
            
            TextView title =(TextView) exitDialog.findViewById(R.id.tvtitle);
            title.setText("提示");
            TextView textView =(TextView) exitDialog.findViewById(R.id.tvcontent);
            textView.setText("确定要退出程序吗？");
            Button button1 = (Button) exitDialog.findViewById(R.id.combutton1);
            button1.setText("取消");
            Button button2 = (Button) exitDialog.findViewById(R.id.combutton2);
            button2.setText("确定");
            
            button1.setOnClickListener(new DismissDialogListener(this));
            button2.setOnClickListener(new ExitConfirmListener(this));
        }
        exitDialog.show();
    }
    
    @Override
	public void onBackPressed() {
        // In this class, finish is called only by the dialog's confirm path and by exitLogin, so a
        // back press always asks first.
        showExitDialog();
    }
    
    
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		checkVersion();
		setContentView(R.layout.frame_content);
		setBehindContentView(R.layout.frame_left_menu);

		// 设置slding menu的属性值
		slidingMenu = getSlidingMenu();
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.drawer_shadow);
		slidingMenu.setShadowDrawable(R.drawable.drawer_shadow);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// Overrides the offset resource set just above: the content keeps a quarter of the screen
		// width visible, for example 180 px on a 720 px screen.
		slidingMenu.setBehindOffset((ScreenUtils.getScreenWidth(this)) / 4);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu
				.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		
		// 替换Slding menu的布局
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		menuFragment = new MenuFragment();
		trans.replace(R.id.left_menu,
				menuFragment);
		// Committed before handleIntent runs, so an intent target replaces the home page in a
		// later transaction.
		trans.replace(R.id.content, new HomeActivity());
		trans.commit();

		// 处理intent
		handleIntent(getIntent());
	}
	
   /**
    * onKeyDown 响应手机返回按钮
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
       boolean flag = true;
       // Back with the menu open shows the exit dialog. With the menu closed, toggle opens it. The
       // key is reported as handled in both cases.
       if (KeyEvent.KEYCODE_BACK == keyCode) {
       	 if(getSlidingMenu().isMenuShowing()){
       		 showExitDialog();
       	 } else{
       		 toggle();
       	 }
       } else {
           flag = super.onKeyDown(keyCode, event);
       }
       return flag;
   }
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets an already-running instance switch page from a new intent's "to_Activity" extra.
		handleIntent(intent);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Hides the soft keyboard each time this screen resumes.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        MobclickAgent.onResume(this);
	}
}
