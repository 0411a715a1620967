/*
 * Builds the about screen: a summary cut to 200 characters with an expand row, a hotline row and a
 * website link. onCreate creates one Dialog from the commondialog layout. It keeps that dialog,
 * with the context, in package-visible fields. CallHotlineListener, CancelCallListener and
 * DialHotlineListener reach those fields through this activity, so the dialog exists before any of
 * them can run.
 */
package com.elnetro.app.ui.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.util.ScreenUtils;

public class AboutActivity extends BaseActivity{
	/**
	 * One instance is reused for every hotline tap; the listeners only refill its texts and show
	 * or dismiss it.
	 */
	Dialog dialog = null;
    Context context = null;
    TextView summaryView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.about);
    	context = this;
		dialog = new Dialog(context, R.style.myDialogTheme);
	     dialog.setContentView(R.layout.commondialog);
		
		Window dialogWindow = dialog.getWindow();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		p.width = (int) (d.getWidth() * ScreenUtils.widthRatio);
		
		LinearLayout expandLayout=(LinearLayout)findViewById(R.id.sliding_tab_compposmore3);
		summaryView= (TextView) findViewById(R.id.tvhxjs);
		String summary = context.getResources().getString(R.string.str_about_content);
		String ellipsis = "……";
		//如果简介content>200 折叠
		if (summary.length()>200) {
			String temp = summary.substring(0, 200);
			summaryView.setText(temp+ellipsis);
			expandLayout.setVisibility(View.VISIBLE);
		}else {
			summaryView.setText(context.getResources().getString(R.string.str_about_content));
			expandLayout.setVisibility(View.GONE);
		}
		//点击展开全部简介
		expandLayout.setOnClickListener(new AboutExpandListener(this));
		LinearLayout callphone=(LinearLayout)findViewById(R.id.line_call_phone);
		callphone.setOnClickListener(new CallHotlineListener(this));
		
		TextView websiteView=(TextView) findViewById(R.id.indexsitevalue);
		websiteView.setOnClickListener(new OpenWebsiteListener(this));
    }
}
