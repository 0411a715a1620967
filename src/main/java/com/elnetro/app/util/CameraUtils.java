/*
 * Builds the Files and Intents the app uses for photos. The image files have fixed names in the
 * temp image directory from StorageUtils, which creates that directory when missing. A capture
 * writes to temp.jpg, so callers read the photo from getTempImageFile after the activity result
 * with request code 111. Picking an image returns under code 222.
 */
package com.elnetro.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

public class CameraUtils {
	public static Display getDefaultDisplay(Context mContext){
		WindowManager windowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		return windowManager.getDefaultDisplay();
	}
	
	/**
	 * Every capture uses this one name, so a new photo replaces the previous one.
	 */
	public static File getTempImageFile() {
		File root = new File(StorageUtils.getTempImageDir());
		File file = new File(root, "temp.jpg");
		return file;
	}

    public static File getHeadImageFile() {
        File root = new File(StorageUtils.getTempImageDir());
        File file = new File(root, "head.jpg");
        return file;
    }

    public static File getResidentIdImageFile() {
        File root = new File(StorageUtils.getTempImageDir());
        File file = new File(root, "ResidentID.jpg");
        return file;
    }
	
	public static void openCamera(Activity activity){
		// When storage is not mounted, isSdCardMounted shows a toast and no camera opens.
		if (PhoneUtils.isSdCardMounted()) {
			activity.startActivityForResult(buildCameraIntent(),
					111);
		}
	}
	
	/**
	 * With a support Fragment, the result goes to that fragment's onActivityResult.
	 */
	public static void openCamera(Fragment fragment){
		if (PhoneUtils.isSdCardMounted()) {
			fragment.startActivityForResult(buildCameraIntent(),
					111);
		}
	}

	private static Intent buildCameraIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(getTempImageFile()));
		return intent;
	}
	
	/**
	 * There is no storage check here, unlike openCamera. The URI of the chosen image arrives as
	 * the data of the result Intent.
	 */
	public static void pickImage(Activity activity){
	    Intent intent = new Intent(Intent.ACTION_PICK,null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent,222);
	}
	
}
