/*
 * Uploads a recorded resume in the background and reports the result by toast, notification and an
 * upload_recorder broadcast. onHandleIntent raises isUploading and shows a progress notification.
 * It then passes the phone number, position id and file path to ResumeRequest.updatePhone, with
 * this service as the callback. onProgress redraws the bar, while onSuccess and onError broadcast
 * the outcome and post a text notification under the same id. isUploading is cleared in onDestroy.
 */
package com.elnetro.app.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.myresume.bean.UpdateResume;
import com.elnetro.app.ui.myresume.request.ResumeRequest;
import com.elnetro.app.util.Logger;
import com.elnetro.app.view.ToastUtil;

@SuppressLint("NewApi")
public class UploadRecordService extends IntentService implements RequestCallback {
	private static String TAG = "DownFile";
	private String phoneNum;
	private String filePath;
	private Notification uploadNotification = null;
	private NotificationManager notificationManager;
	private String positionId;
	/**
	 * Raised in onHandleIntent and cleared in onDestroy.
	 */
	public static boolean isUploading = false;// 是否正在上传中

	public UploadRecordService() {
		super("download");

	}

	private void updateProgress(Integer progress) {

		// Ignored until showUploadingNotification has created the notification.
		if (null != uploadNotification) {	
				uploadNotification.contentView.setProgressBar(R.id.nf_probar, 100, progress,
						false);
				uploadNotification.contentView.setTextViewText(R.id.nf_tv_probar,
						progress + "%");
				notificationManager.notify(1025777777,
						uploadNotification);
		}
	}

	@Override
	public Object onStart(RequestParams reqParams) {
		return null;
	}
	/**
	 * Also assigns notificationManager, which showNotification and updateProgress rely on, so it
	 * must run before any callback arrives.
	 */
	public void showUploadingNotification() {
		ToastUtil.showToast("正在上传录音简历...");
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		uploadNotification = new Notification();
		uploadNotification.icon = R.drawable.ic_launcher;
		uploadNotification.when = System.currentTimeMillis();
		uploadNotification.contentView = new RemoteViews(getPackageName(),
				R.layout.nf);
		uploadNotification.contentView.setProgressBar(R.id.nf_probar, 100, 0, false);
		uploadNotification.contentView.setTextViewText(R.id.nf_tv_probar, "0%");
		// AUTO_CANCEL removes the notification when the user taps it.
		uploadNotification.flags = Notification.FLAG_AUTO_CANCEL;

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				new Intent(), 0);
		uploadNotification.contentIntent = contentIntent;
		notificationManager.notify(1025777777,
				uploadNotification);
	}

	// 显示通知栏
	private void showNotification(String msg) {
		// Posts under the upload id, so it replaces the progress notification. Tapping it brings
		// an existing MainActivity forward instead of creating a new one.
		ToastUtil.showToast(msg);

		Intent mIntent = new Intent(this, MainActivity.class);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);// 如果Activity已经存在了的话，在当前Activity启动的时候，系统不会重新创建一个新的Activity,只会把最顶端的Activity激活（会调用onNewIntent（）方法）。
		PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0,
				mIntent, PendingIntent.FLAG_UPDATE_CURRENT);// 四个参数，第四个是标记，
		// 可设置Notification的Icon，Text等信息
		Notification mNotification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher)
				.setTicker(msg).setWhen(System.currentTimeMillis())
				.setContentTitle(getString(R.string.app_name)).setContentText(msg)
				.setContentIntent(mPendingIntent).setOnlyAlertOnce(true).build();
		notificationManager.notify(1025777777, mNotification);
	}

	@Override
	public void onSuccess(RequestParams reqParams, Object obj) {
		// obj is always cast to UpdateResume, and the new user id is null when Result is null.
		UpdateResume info = (UpdateResume) obj;
		Intent intent = new Intent("upload_recorder");
		intent.putExtra("upload_recorder_sate", true);
		intent.putExtra("NewUserID", info.Result == null ? null : info.Result.UserID);
		intent.putExtra("register_phone_num", phoneNum);
		sendBroadcast(intent);
		// With a PositionID, the string resource text is shown instead of the generic success
		// text.
		showNotification(TextUtils.isEmpty(positionId) ? "上传录音简历成功!"
				: getString(R.string.toast_send_resume_success));
	}

	@Override
	public void onProgress(int progress) {
		Logger.verbose("wx", "onProgress============" + progress);
		updateProgress(progress);
	}

	@Override
	public void onError(RequestParams reqParams, Object error) {

		String msg = "上传录音失败!";
		// A null error shows the generic failure text. Otherwise the reply's ErrorDesc is used for
		// both the toast and the notification.
		if (error == null)
			ToastUtil.showErrorToast(msg);
		else {
			UpdateResume reply = (UpdateResume) error;
			msg = reply.ErrorDesc;
			ToastUtil.showErrorToast(reply.ErrorDesc);
		}
		// The failure broadcast carries only the false state, with no user id or phone number.
		Intent intent = new Intent("upload_recorder");
		intent.putExtra("upload_recorder_sate", false);
		sendBroadcast(intent);
		showNotification(msg);
		
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isUploading = false;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		isUploading = true;
		showUploadingNotification();
		ResumeRequest resumeRequest = new ResumeRequest(this);

		positionId = intent.getStringExtra("PositionID");
		phoneNum = intent.getStringExtra("phone_num");
		filePath = intent.getStringExtra("file_path");

		Logger.debug(TAG, "振铃铃声download start. url=" + phoneNum);
		// Progress and the result come back through onProgress, onSuccess and onError.
		resumeRequest.updatePhone(phoneNum, positionId, filePath, this);
		// Removes the notification under the upload id once updatePhone returns.
		notificationManager.cancel(1025777777);
	}
}
