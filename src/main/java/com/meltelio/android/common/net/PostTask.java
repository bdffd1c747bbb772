package com.meltelio.android.common.net;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

class PostTask extends AsyncTask<Void, Void, String> {

	final ApiCallback callback;
	final String url;
	final List<NameValuePair> pairs;
	private boolean ok;

	PostTask(ApiCallback callback, String url, List<NameValuePair> pairs) {
		this.callback = callback;
		this.url = url;
		this.pairs = pairs;
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : pairs) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "HTTP " + connection.getResponseCode();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > 0) {
				body.write(buffer, 0, count);
			}
			in.close();
			ok = true;
			return body.toString("UTF-8");
		} catch (IOException e) {
			return e.toString();
		}
	}

	@Override
	protected void onPostExecute(String result) {
		callback.finish(result, ok);
	}
}
