/*
 * Builds Universal Image Loader display options: options with a given placeholder drawable, plain
 * RGB_565 options, and a default set built once and kept in a static field. Also frees bitmaps.
 */
package com.elnetro.app.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.elnetro.android12580.R;

public class ImageOptions {
	public static final String TAG = ImageOptions.class.getSimpleName();
	public static DisplayImageOptions getOptions(int resId) {
		// One drawable shows while loading, for an empty URI and on failure. RGB_565 uses two
		// bytes per pixel instead of four.
		return new DisplayImageOptions.Builder().showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
	}

    public static DisplayImageOptions getRgbOptions() {
        return new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
    }
	
	public static void recycleBitmap(Bitmap bitmap) {
		// Null and already recycled bitmaps are skipped, so a second call on the same bitmap does
		// nothing.
		if(bitmap!=null && !bitmap.isRecycled()){
			bitmap.recycle();
			System.gc();
		}
	}
	public static DisplayImageOptions cachedOptions;
	/**
	 * Built on the first call and then reused. The field is public, so assigning it changes what
	 * later calls return.
	 */
	public static DisplayImageOptions getDefaultOptions() {
		if(cachedOptions==null){
			cachedOptions=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_wait_img).showImageForEmptyUri(R.drawable.default_wait_img).showImageOnFail(R.drawable.default_wait_img)
					.cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		}
		return cachedOptions; 
	}
}
