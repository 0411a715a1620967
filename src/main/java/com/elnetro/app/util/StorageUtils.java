/*
 * Returns the path of the temp image directory under external storage and creates the folders when
 * they are missing. The path is returned even if mkdirs fails, and the Logger calls produce no
 * output.
 */
package com.elnetro.app.util;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

	public static String getTempImageDir(){
		String path = new StringBuilder()
				.append(Environment.getExternalStorageDirectory().getAbsolutePath())
				.append("/12580pin/")
				.append("img_temp").toString();
		Logger.debug("Test", "path============="+path);
		File file = new File(path);
		Logger.debug("Test", "file.exists()============="+file.exists());
		if(!file.exists()){
			file.mkdirs();
			Logger.debug("Test", "file.exists()============="+file.exists());
		}
		return path;
	}
	
}
