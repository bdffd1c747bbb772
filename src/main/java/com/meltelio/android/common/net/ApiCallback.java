package com.meltelio.android.common.net;

import android.content.Context;

import com.meltelio.android.common.util.AppLogger;
import com.meltelio.android.ui.ServerUtils;
import com.meltelio.android.weiyong.R;

/**
 * Answer of one request to the service. With showLoading the loading dialog shows from the start
 * of the request until its answer or failure.
 */
public class ApiCallback {

	private final Context context;
	private final boolean showLoading;

	public ApiCallback(Context context, boolean showLoading) {
		this.context = context;
		this.showLoading = showLoading;
	}

	final void start() {
		if (showLoading) {
			ServerUtils.showProgressDialog(context, R.layout.loading_process_dialog_anim);
		}
	}

	final void finish(String response, boolean ok) {
		try {
			if (ok) {
				onResponse(response);
			} else {
				onError(response);
			}
		} finally {
			if (showLoading) {
				ServerUtils.dismissProgressDialog();
			}
		}
	}

	protected void onResponse(String response) {
	}

	protected void onError(String error) {
		AppLogger.info("ApiCallback", error);
	}
}
