package com.meltelio.android.weiyong;

import static com.image.util.ImageSizeUtils.*;
import static com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP;
import static com.nostra13.universalimageloader.core.assist.ViewScaleType.FIT_INSIDE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.meltelio.android.common.net.ApiCallback;
import com.meltelio.android.common.net.HttpRequest;
import com.meltelio.android.ui.AppConfig;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CallsTest extends HostTest {

	static ImageSize size(int width, int height) {
		return new ImageSize(width, height);
	}

	@Test
	public void sampleSizeByScaleTypeAndPowerOfTwo() {
		assertEquals(3, calculateInSampleSize(size(1000, 500), size(300, 200), FIT_INSIDE, false));
		assertEquals(2, calculateInSampleSize(size(1000, 500), size(300, 200), CROP, false));
		assertEquals(2, calculateInSampleSize(size(1000, 1000), size(300, 300), CROP, true));
		assertEquals(2, calculateInSampleSize(size(1000, 200), size(300, 200), FIT_INSIDE, true));
		assertEquals(1, calculateInSampleSize(size(1000, 200), size(300, 200), CROP, true));
		assertEquals(1, calculateInSampleSize(size(100, 100), size(300, 300), CROP, false));
	}

	@Test
	public void targetSizeFromViewLayoutMaximumCacheOrDisplay() {
		ImageView laidOut = new ImageView(RuntimeEnvironment.getApplication());
		laidOut.layout(0, 0, 50, 60);
		assertSize(50, 60, computeTargetSize(laidOut, 80, 90));

		ImageView wrapped = new ImageView(RuntimeEnvironment.getApplication());
		wrapped.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, 40));
		wrapped.setMaxWidth(70);
		assertSize(70, 40, computeTargetSize(wrapped, 80, 90));

		ImageView bare = new ImageView(RuntimeEnvironment.getApplication());
		int displayHeight = bare.getResources().getDisplayMetrics().heightPixels;
		assertSize(80, displayHeight, computeTargetSize(bare, 80, 0));
	}

	static void assertSize(int width, int height, ImageSize size) {
		assertEquals(width + "x" + height, size.getWidth() + "x" + size.getHeight());
	}

	@Test
	public void scaleByScaleTypeAndUpScale() {
		assertEquals(0.2f, computeScale(size(1000, 500), size(200, 200), FIT_INSIDE, false), 1e-6);
		assertEquals(0.4f, computeScale(size(1000, 500), size(200, 200), CROP, false), 1e-6);
		assertEquals(1f, computeScale(size(100, 50), size(200, 200), FIT_INSIDE, false), 1e-6);
		assertEquals(2f, computeScale(size(100, 50), size(200, 200), FIT_INSIDE, true), 1e-6);
	}

	@Test
	public void serverStatusEditsOrOpensSearch() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ServerStatusCallback status = (ServerStatusCallback) MainActivity.statusCallback;
		View done = main.findViewById(R.id.edit_done);
		status.onSuccess("-1");
		status.onFailure("-1");
		assertEquals(View.INVISIBLE, done.getVisibility());
		assertNull(shadowOf(main).getNextStartedActivity());

		status.onSuccess("0");
		assertEquals(View.VISIBLE, done.getVisibility());
		SearchActivity.launchMode = 1;
		status.onFailure("-2");
		assertEquals(View.INVISIBLE, done.getVisibility());
		assertEquals(0, SearchActivity.launchMode);
		assertEquals(SearchActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void requestAnswersOnMainThreadAndClosesDialog() {
		List<String> answers = Collections.synchronizedList(new ArrayList<String>());
		ApiCallback callback = new ApiCallback(Robolectric.setupActivity(SetActivity.class), true) {
			@Override
			protected void onResponse(String response) {
				answers.add(Looper.myLooper() == Looper.getMainLooper() ? response : "off main");
				assertTrue(ShadowDialog.getLatestDialog().isShowing());
			}

			@Override
			protected void onError(String error) {
				answers.add("error");
			}
		};
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("data", "{\"method\":\"A1001\",\"device\":\"d\"}"));
		new HttpRequest(callback).execute(AppConfig.serviceUrl, pairs);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(() -> !answers.isEmpty());
		assertTrue(answers.get(0), answers.get(0).contains("\"uid\""));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		new HttpRequest(callback).execute("http://127.0.0.1:9/service", pairs);
		await(() -> answers.size() > 1);
		assertEquals("error", answers.get(1));
	}
}
