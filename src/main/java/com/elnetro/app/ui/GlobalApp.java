/*
 * Application start-up. onCreate stores the application context in a static field and initialises
 * push messaging and the image loader on the main thread. It then starts a background thread that
 * restores a saved password and copies a bundled database file into place. The static context is
 * assigned before that thread starts, and copyDatabaseFile depends on it.
 */
package com.elnetro.app.ui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.elnetro.android12580.R;
import com.elnetro.app.db.CommOrmLiteHelper;
import com.elnetro.app.util.Logger;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.util.UserSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class GlobalApp extends Application{
	
	/**
	 * Set in onCreate and null until then, so static helpers that use it must not run earlier.
	 */
	public static Context appContext ;
	
	public static SharedPreferences getDefaultPrefs(final Context ctx){
	    return PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	public static void copyDatabaseFile(){
		String dbPath = appContext.getDatabasePath(CommOrmLiteHelper.DATABASE_NAME).getPath();

		// The database directory may not exist on first launch, and opening the output stream
		// would fail without it.
		File f = new File(dbPath).getParentFile();
		if (!f.exists()) {
			f.mkdirs();
		}
		File file = new File(dbPath);
		// Copies only when the file is absent, so an existing file is kept as it is.
		if (!file.exists()) {
			// 将raw目录下的数据库文件写入到应用的数据库目录中
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(dbPath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				// If the output cannot be opened, the raw resource has not been opened yet, so
				// nothing is left to close.
				return;
			}
			InputStream raw = appContext.getResources().openRawResource(R.raw.compin);
			int length;
			byte[] buf = new byte[1024 * 8];
			try {
				// Copies in 8 KB chunks. read returns -1 at the end of the stream, which ends the
				// loop.
				while ((length = raw.read(buf)) > 0) {
					out.write(buf, 0, length);
					out.flush();
				}
				Logger.debug("wx", "创建数据库文件成功");
			} catch (IOException e) {
				e.printStackTrace();
				// 删除复制了一半的文件,下次启动时重新复制
				file.delete();
			}
			try {
				raw.close();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	final void restoreSavedPreference(){
		// A password stored under "p" is moved into UserSession once, and putting null then
		// removes the key, so the password is not restored again on the next start.
		String password=PinPreferences.getPinPreferences().getString("p", null);
		if(!TextUtils.isEmpty(password)){
			UserSession.savePassword(password);
			PinPreferences.getPinPreferences().edit().putString("p", null).commit();
		}
	}
	
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.denyCacheImageMultipleSizesInMemory()
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.memoryCacheExtraOptions(240, 240)
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Must be assigned before InitThread starts, because copyDatabaseFile reads it.
		appContext = getApplicationContext();
		JPushInterface.setDebugMode(true); 	//设置开启日志
        JPushInterface.init(this);     		// 初始化 JPush
        initImageLoader(this);
        new InitThread(this).start();
	}
	
	
}
