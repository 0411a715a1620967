package com.elnetro.app.util;

import android.graphics.Bitmap;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.elnetro.android12580.R;

public class ImageOptions {
	public static final String TAG = ImageOptions.class.getSimpleName();
	/**
	 * Uses resId for three builder calls. Bitmaps decode as RGB_565, which takes two bytes per
	 * pixel and has no alpha channel.
	 */
	public static d_2 getOptions(int resId) {
		return new e_2().a(resId).b(resId).c(resId).a().b().c().a(Bitmap.Config.RGB_565).a(com.b.a.b.a.e.EXACTLY_STRETCHED).d();
	}

    public static d_2 getRgbOptions() {
        return new e_2().a(Bitmap.Config.RGB_565).a(com.b.a.b.a.e.EXACTLY_STRETCHED).d();
    }
	
	/**
	 * Skips null and already recycled bitmaps. A bitmap must not be drawn after it is recycled.
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		if(bitmap!=null && !bitmap.isRecycled()){
			bitmap.recycle();
			System.gc();
		}
	}
	public static d_2 cachedOptions;
	/**
	 * Built on the first call and then shared by all callers. The check is not synchronized.
	 */
	public static d_2 getDefaultOptions() {
		if(cachedOptions==null){
			cachedOptions=new e_2().a(R.drawable.default_wait_img).b(R.drawable.default_wait_img).c(R.drawable.default_wait_img)
					.b().c().a(com.b.a.b.a.e.EXACTLY_STRETCHED).d();
		}
		return cachedOptions; 
	}
}
