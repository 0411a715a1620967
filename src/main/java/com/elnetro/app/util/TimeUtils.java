/*
 * Returns the current time as epoch milliseconds, read from a new Date.
 */
package com.elnetro.app.util;

import java.util.Date;

public class TimeUtils {
	private static final String TAG = TimeUtils.class.getSimpleName();

	public static long currentTimeMillis() {
		return new Date().getTime();
	}
	
}
