package com.meltelio.android.common.util;

import android.util.Log;

public class AppLogger {

	public static void log(String tag, String message) {
		Log.v(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}
}
