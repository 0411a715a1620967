/*
 * Checks whether the running Android version is Honeycomb or newer, using SDK_INT.
 */
package com.elnetro.app.net;

import android.os.Build;

public class CompatUtils {

	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB; // 11
	}
}
