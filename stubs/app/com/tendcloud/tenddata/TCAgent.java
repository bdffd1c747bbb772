/*
 * Stand-in for the TalkingData analytics SDK, which no registry serves. It keeps the members the
 * app calls and sends nothing anywhere; with LOG_ON it only writes the events to the log.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

	public static boolean LOG_ON = true;

	public static void init(Context context) {
		log("init");
	}

	public static void onEvent(Context context, String eventId, String label, Map<String, ?> data) {
		log("event " + eventId + " " + label + " " + data);
	}

	public static void onPause(Context context) {
		log("pause " + context);
	}

	public static void onResume(Context context) {
		log("resume " + context);
	}

	private static void log(String message) {
		if (LOG_ON) {
			Log.i("TCAgent", message);
		}
	}
}
