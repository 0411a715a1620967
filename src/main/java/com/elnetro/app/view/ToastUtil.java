/*
 * Static short toasts on the application context; every named variant ends up in show(String).
 */
package com.elnetro.app.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.elnetro.app.ui.GlobalApp;

/**
 * 全局Toast提示，使用GlobalApp.appContext，调用处无需传入Context；后台线程的提示转到主线程显示
 */
public class ToastUtil {

	public static void show(final String text) {
		// Off the main thread the call reposts itself to the main looper, where this check passes
		// and the toast is shown.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(GlobalApp.appContext, text, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					show(text);
				}
			});
		}
	}

	public static void show(int resId) {
		// getString runs on the calling thread; only the toast itself moves to the main thread.
		show(GlobalApp.appContext.getString(resId));
	}

	public static void showMessage(String text) {
		show(text);
	}

	public static void showNotice(String text) {
		show(text);
	}

	public static void showRes(int resId) {
		show(resId);
	}

	public static void showText(String text) {
		show(text);
	}

	public static void showToast(String text) {
		show(text);
	}

	public static void showToast(int resId) {
		show(resId);
	}

	public static void showErrorToast(String text) {
		show(text);
	}
}
