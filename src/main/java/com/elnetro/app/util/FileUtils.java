package com.elnetro.app.util;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {
	private static final String TAG = FileUtils.class.getSimpleName();

	private FileUtils() {

	}

	public static void copyFileToCache(Context context, File file, String newPath) {
		try {
			if (file != null && file.exists() && !TextUtils.isEmpty(newPath)) {
				// The target directory and file name come from these library calls. newPath is not
				// used directly as a path.
				// 复制成功后才删除原文件
				if (copyFile(file, new File(StorageUtils.getCacheDirectory(context), new Md5FileNameGenerator()
						.generate(newPath)))) {
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Does nothing if either file is null. If the source is missing, it logs. An existing target
	 * is overwritten. Errors are caught and logged, not thrown; the result tells whether the copy
	 * was made.
	 */
	public static boolean copyFile(File oldPath, File newPath) {
		boolean copied = false;

		if (oldPath != null && newPath != null) {
			try {
				int bytesum = 0;

				int byteread = 0;

				if (oldPath.exists()) {

					InputStream inStream = new FileInputStream(oldPath);

					FileOutputStream fs = new FileOutputStream(newPath);

					byte[] buffer = new byte[1444];

					// read returns -1 at the end of the file. Only byteread bytes are written,
					// because the last chunk is usually shorter than the buffer.
					while ((byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread;

						fs.write(buffer, 0, byteread);

					}
					fs.flush();
					fs.close();

					inStream.close();
					copied = true;

				} else {
					Logger.info(TAG, "文件不存在" + "=oldPath:"+oldPath+"=newPath:"+newPath);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Logger.info(TAG, "文件复制异常[" + e.toString() + "]" + "=oldPath:"+oldPath+"=newPath:"+newPath);

			}
		}
		return copied;
	}
}
