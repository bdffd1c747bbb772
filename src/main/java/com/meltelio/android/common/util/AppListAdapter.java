package com.meltelio.android.common.util;

import android.content.Context;

/**
 * Receives a status from the server: onSuccess for a status that was read, onFailure otherwise.
 * Subclasses act on the status and call through.
 */
public class AppListAdapter {

	public AppListAdapter(Context context) {
	}

	protected void onSuccess(String status) {
		AppLogger.debug("status", status);
	}

	protected void onFailure(String status) {
		AppLogger.debug("status", status);
	}
}
