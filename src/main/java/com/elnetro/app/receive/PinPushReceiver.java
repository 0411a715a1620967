/*
 * Handles JPush broadcasts. It logs every incoming action with its extras, and when the user opens
 * a notification it reads the JSON payload and starts MainActivity with the payload's type. The
 * other actions (registration id, custom message, notification arrival, rich push callback and
 * anything unrecognised) are only logged.
 */
package com.elnetro.app.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.json.parse.JsonParser;
import com.elnetro.app.bean.PinPushBean;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.util.Logger;

/**
 *  自定义接收器
 */
public class PinPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		Bundle bundle = intent.getExtras();
		Logger.debug("JPush", "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Logger.info("JPush", "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.debug("JPush", "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.debug("JPush", "[MyReceiver] 接收到推送下来的通知");
			
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Logger.debug("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// EXTRA_EXTRA carries the JSON payload; if it is empty or missing, or parses to null,
			// nothing is started.
			String val = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Logger.debug("JPush", "[MyReceiver] 用户点击打开了通知====val=="+val);
			if (!TextUtils.isEmpty(val)) {
				PinPushBean msg = JsonParser.parseObject(val,PinPushBean.class);
				if(msg != null){
					Intent i = new Intent ();
					i.setClass(context, MainActivity.class);
					// Only the payload's type field is passed on, under the key to_Activity.
					i.putExtra("to_Activity", msg.type);
					// NEW_TASK is required because a receiver's Context is not an Activity, and
					// Android refuses startActivity from such a context without this flag.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i);
				}
				
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Logger.debug("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else {
			Logger.debug("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 将所有的 intent extra 数据拼成字符串
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id is stored as an int, so getString would return null for it;
			// every other key is read as a String, which gives null for any value that is not a
			// string.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
