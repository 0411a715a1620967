/*
 * Downloads a new APK in the background and drives the progress notification, the progress
 * broadcasts and the install step. Each start command carries running_state: 4 starts
 * DownloadThread, 1 shows the progress notification and 2 cancels. The worker thread reads into a
 * temp file and posts code 112, 110 or 111 to UpdateAppHandler. The handler updates the UI, then
 * installs the file or stops the service. The static isDownloading flag is shared by onStart, the
 * download loop and the handler.
 */
package com.elnetro.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.MainActivity;
import com.elnetro.app.ui.setting.UpdateAlertActivity;
import com.elnetro.app.ui.setting.bean.VersionBean;
import com.elnetro.app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 执行APK下载更新的服务
 * 
 */
public class UpdateAppService extends Service {
	private static final String TAG = UpdateAppService.class.getSimpleName();
	/**
	 * Set in onCreate. Clearing it ends the read loop in downloadFile after the current read, so
	 * the size check then fails.
	 */
	public static volatile boolean isDownloading = false;// 是否正在下载中
	/**
	 * True only after a running_state of 1; until then, progress and result updates skip the
	 * notification.
	 */
	public boolean isShowingNotification = false;// 是否正在显示notification
	Intent progressIntent;
	/**
	 * Highest percent sent so far. A new value is posted only when it is larger, so the reported
	 * progress never goes backwards.
	 */
	private int progress = 0;// 下载进度
	/**
	 * Created along with the service on the main thread, so messages that DownloadThread posts are
	 * handled there.
	 */
	Handler handler = new UpdateAppHandler(UpdateAppService.this);
	private String title;
	private int runningState;
	private NotificationManager notificationManager = null;// notification管理器
	private Notification notification = null;

	@SuppressWarnings("deprecation")
	void updateProgress(int progress) {
		if (isShowingNotification) {// 如果已经在show状态

			notification.contentView.setTextViewText(R.id.nf_name, title);
			notification.contentView.setProgressBar(R.id.nf_pb, 100, progress,
					false);
			notification.contentView
					.setTextViewText(R.id.nf_tVpb, progress + "%");
			notificationManager.notify(0, notification);
		}

	}

	final void notifyDownloadFailed() {

		if (isShowingNotification) {
			Logger.warn(TAG, "downFailNf()");
			notification.icon = R.drawable.ic_launcher;

			notification.contentView.removeAllViews(R.id.layout_nf);

			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					new Intent(this, MainActivity.class),
					PendingIntent.FLAG_CANCEL_CURRENT);
			// Replaces the custom progress layout with a plain notification whose tap opens
			// MainActivity. Using id 0 overwrites the progress notification.
			notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(title).setContentText("下载失败")
					.setContentIntent(contentIntent).build();

			Toast.makeText(this, R.string.toast_verdown_fail, Toast.LENGTH_LONG).show();

			notificationManager.notify(0, notification);
		}

	}

	final void notifyDownloadComplete(File file) {
		if (isShowingNotification) {
			notification.icon = R.drawable.ic_launcher;

			notification.contentView.removeAllViews(R.id.layout_nf);
			Intent intent = new Intent(Intent.ACTION_VIEW);

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT);

			// Tapping the finished notification opens the package installer for the downloaded
			// file.
			notification = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(title).setContentText("下载完成")
					.setContentIntent(contentIntent).build();
			notificationManager.notify(0, notification);
		}

	}

	/**
	 * Downloads versionInfo.Url into a temp file under getFilesDir and returns the renamed .apk
	 * file. It returns null on any exception, on cancel, or when the byte count differs from the
	 * reported content length. Any leftover temp or apk file is deleted first.
	 */
	public File downloadFile(Context context, Handler myHandler) {
		String tempName = "12580Pin_New" + ".tmp";// APK临时文件名称
		String realName = "12580Pin_New" + ".apk";// APK真实文件名称

		int count = 0;
		
		File dowFile = null;
		// 文件流Stream
		FileOutputStream outFile = null;
		URL url = null;
		InputStream inStream = null;
		URLConnection conn = null;
		int length = 0;
		Logger.debug(TAG, "getFilesDir()=============" + context.getFilesDir());
		File fileUpDir = new File(context.getFilesDir() + "/update/");
		if (!fileUpDir.exists()) {
			fileUpDir.mkdir();
		}
		dowFile = new File(context.getFilesDir(), realName);
		if (dowFile.exists()) {
			dowFile.delete();
		}
		File fileTmp = new File(context.getFilesDir(), tempName);

		if (fileTmp.exists()) {
			boolean ifDel = fileTmp.delete();
			Logger.verbose(TAG, "fileTmp文件已存在" + ifDel);

		}
		try {

			// versionInfo must already have been set by onStart.
			url = new URL(versionInfo.Url);
			conn = url.openConnection();
			conn.setConnectTimeout(15000);

			length = conn.getContentLength();
			Logger.debug(TAG, "length=============" + length);
			inStream = conn.getInputStream();

			// 开始下载文件
			outFile = context.openFileOutput(tempName, Context.MODE_WORLD_READABLE);
			// The stream opened above writes into getFilesDir, the same directory as fileTmp, so
			// fileTmp.length() below sees the bytes written so far.
			byte[] buffer = new byte[2 * 1024];
			
			int totalRecieve = 0;
			// Ends at end of stream, or when a cancel clears isDownloading.
			while (isDownloading) {
				int readCount = inStream.read(buffer);
				if (readCount == -1) {
					break;
				}
				outFile.write(buffer, 0, readCount);
				totalRecieve += readCount;
				
				long tempFileLength = fileTmp.length();
				// The check runs on every 101st read, since count climbs from 0 to 100 and then
				// resets. It also runs on the read that brings the file to full length.
				if (count == 100 || tempFileLength == (long) length) {// 每读取100次或下载完成时计算一次进度
					// Example: 512000 of 1000000 bytes gives 51200000 / 1000000 = 51 percent. Long
					// arithmetic keeps the multiplication from overflowing int.
					int cuPro = (int) ((tempFileLength * 100) / ((long) length));
					if (progress < cuPro) {
						progress = cuPro;
						Logger.debug(TAG, "tempFileLength------" + tempFileLength
								+ "length------" + length +
								"progresCount------"+progress);
						
						// 通知当前进度
						Message tmpMsg = new Message();
						tmpMsg.what = 112;
						tmpMsg.arg1 = progress;
						myHandler.sendMessage(tmpMsg);
					}
					count = 0;
				} else {
					count++;
				}

			}
			outFile.flush();

		} catch (Exception e) {
			// 删除文件
			fileTmp.delete();

			Logger.info(TAG, e.toString() + "apk下载及保存时出现异常！删除文件");
			e.printStackTrace();
			return null;
		} finally {

			try {
				if (null != outFile) {
					outFile.close();
				}
				if (null != inStream) {
					inStream.close();
				}
			} catch (IOException e) {
				Logger.info(TAG, e.toString() + "关闭文件流出现文件");
				e.printStackTrace();
				return null;
			}
		}
		// A cancelled or short download has fewer bytes than the content length, so the temp file
		// is deleted and null is returned.
		if (fileTmp.length() == (long) length) {// 下载完成
			// 文件重新命名

			boolean ifRename = fileTmp.renameTo(dowFile);

			Logger.warn(TAG, "文件重命名" + ifRename);
			Logger.warn(TAG, "dowFile" + dowFile);
		} else {// 下载失败
			// 删除文件
			fileTmp.delete();
			dowFile = null;
		}
		return dowFile;
	}

	private VersionBean versionInfo;// 最新版本信息

	/**
	 * Builds the progress notification with the update_nf layout at 0% and posts it under id 0,
	 * the id that later progress, failure and completion updates reuse.
	 */
	@SuppressWarnings("deprecation")
	public void showDownloadNotification() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.ic_launcher,
				getString(R.string.app_name) + "下载…",
				System.currentTimeMillis());
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.update_nf);
		notification.contentView.setProgressBar(R.id.nf_pb, 100, 0, false);
		notification.contentView.setTextViewText(R.id.nf_name, title);
		notification.contentView.setTextViewText(R.id.nf_tVpb, "0%");
		// 点击后更新组件--更新UI
		PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(
				this, MainActivity.class), 0);
		notification.contentIntent = intent;
		notificationManager.notify(0, notification);
	}

	/**
	 * Starts the system installer from outside an activity, which is why NEW_TASK is set, then
	 * stops the service.
	 */
	void installApk(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug(TAG, "onBind==============");
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Raised before any download starts, so the read loop in downloadFile will run.
		isDownloading = true;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Logger.debug(TAG, "onStart==============");
		// Only the first intent that carries update_info sets versionInfo; later commands, such as
		// a cancel, reuse it.
		if (versionInfo == null) {
			versionInfo = (VersionBean) intent
					.getSerializableExtra("update_info");
		}
		progressIntent = new Intent(UpdateAlertActivity.progressAction);
		if (null != versionInfo) {
			title = getString(R.string.app_name) + "V" + versionInfo.Version;
		}
		runningState = intent.getIntExtra("running_state", -1);
		Logger.debug(TAG, "onStart=state=============" + runningState);
		switch (runningState) {
		case 1:// 显示下载进度
			// Shows the notification and at once paints any progress already reached, for when it
			// is requested mid-download.
			isShowingNotification = true;
			showDownloadNotification();
			// 初始化更新进度
			updateProgress(progress);
			break;
		case 2:// 取消下载
			// Clearing the flag stops the read loop, and the 110 message reports failure and stops
			// the service. DownloadThread later posts its own 110 when downloadFile returns null.
			isDownloading = false;

			// 通知显示下载APK文件失败
			handler.sendEmptyMessage(110);
			break;
		case 4:// 开始下载

			new DownloadThread(UpdateAppService.this).start();
			break;

		default:
			break;
		}
	}
}
