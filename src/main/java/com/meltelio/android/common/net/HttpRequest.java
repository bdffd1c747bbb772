package com.meltelio.android.common.net;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Posts form fields to the service off the main thread; the answer goes to the callback on the
 * main thread.
 */
public class HttpRequest {

	private final ApiCallback callback;

	public HttpRequest(ApiCallback callback) {
		this.callback = callback;
	}

	public void execute(String url, List<NameValuePair> pairs) {
		callback.start();
		new PostTask(callback, url, pairs).execute();
	}
}
