/*
 * Checks single screens without waiting on the service. It covers which activity each home button
 * opens and in which search mode, the search screen's keyboard and back button, and the settings
 * panels. It also covers the in-app web view's loading dialog, history buttons, SSL handling and
 * pause and resume. The activities' fields are read directly, and Robolectric shadows stand in for
 * the keyboard, the dialogs and the web engine.
 */
package com.meltelio.android.weiyong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.widget.TextView;

import com.meltelio.android.ui.ServerUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class ScreensTest extends HostTest {

	/**
	 * A home button pressed in edit mode is expected to end edit mode as well; the check is that
	 * the done button is hidden afterwards.
	 */
	static <T extends Activity> T openFromEditMode(MainActivity main, int button) {
		main.setEditMode(true);
		T opened = open(main, button);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.edit_done).getVisibility());
		return opened;
	}

	@Test
	public void homeButtonsOpenSearchModesAndSettings() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Two history words are saved before the search screen opens, so the keyword screen should
		// build two tags.
		ServerUtils.putPreference(main, "mLastSearchText", "news,game");

		SearchActivity categories = openFromEditMode(main, R.id.add_btn);
		// launchMode is static, so it is read after each open to see which mode the button set: 1
		// for the add button's category screen, 0 for the keyword search.
		assertEquals(1, SearchActivity.launchMode);
		assertEquals("添加", ((TextView) categories.findViewById(R.id.add_search_text)).getText());

		SearchActivity keywords = openFromEditMode(main, R.id.xiaLa_search);
		assertEquals(0, SearchActivity.launchMode);
		assertEquals(2, keywords.tagLayout1.getChildCount());

		assertTrue(openFromEditMode(main, R.id.set_btn) instanceof SetActivity);
	}

	@Test
	public void searchTouchHidesKeyboardAndBackCloses() {
		SearchActivity search = Robolectric.setupActivity(SearchActivity.class);
		// Posted work gets 100 ms of looper time before the keyboard is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(keyboard).isSoftInputVisible());

		long now = SystemClock.uptimeMillis();
		// A touch down on the root layout is expected to hide the keyboard.
		search.rootLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());

		search.findViewById(R.id.search_back).performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void settingsPanelsAndBack() {
		SetActivity set = Robolectric.setupActivity(SetActivity.class);
		View back = set.findViewById(R.id.search_back);
		set.findViewById(R.id.set_czzn).performClick();
		assertEquals(View.VISIBLE, set.optionsPanel.getVisibility());
		assertEquals(View.GONE, set.mainPanel.getVisibility());
		// Only the shadow records this URL; Robolectric loads no page.
		assertEquals("file:///android_asset/html/opt.html", shadowOf(set.helpWebView).getLastLoadedUrl());

		back.performClick();
		assertEquals(View.VISIBLE, set.mainPanel.getVisibility());
		assertEquals(View.GONE, set.optionsPanel.getVisibility());
		set.findViewById(R.id.set_gy).performClick();
		assertEquals(View.VISIBLE, set.aboutPanel.getVisibility());
		assertEquals(View.GONE, set.mainPanel.getVisibility());
		assertEquals("关于", set.titleView.getText().toString());

		// Back climbs one level at a time: from a panel it returns to the main panel, and only
		// from the main panel does it finish the activity.
		back.performClick();
		assertEquals(View.GONE, set.aboutPanel.getVisibility());
		assertEquals("设置", set.titleView.getText().toString());
		assertFalse(set.isFinishing());
		back.performClick();
		assertTrue(set.isFinishing());
	}

	@Test
	public void webScreenHistoryButtonsClientsAndDialog() {
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent()
				.putExtra("web_url", "http://a.test/1")).setup().get();
		ShadowWebView view = shadowOf(web.webView);
		assertEquals("http://a.test/1", view.getLastLoadedUrl());
		View back = web.findViewById(R.id.web_backBtn);

		// These are the clients the activity set on its web view; calling them directly plays the
		// part of the engine.
		view.getWebViewClient().onPageStarted(web.webView, "http://a.test/2", null);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		view.getWebChromeClient().onProgressChanged(web.webView, 79);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The dialog is still open at 79 and closed at 80, so 80 percent is where it closes.
		view.getWebChromeClient().onProgressChanged(web.webView, 80);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// a link stays in the app's web view; the engine's history is the shadow's
		view.pushEntryToHistory("http://a.test/1");
		// A true result means the activity loads the link in its own web view instead of handing
		// it on.
		assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(web.webView, "http://a.test/2"));
		assertEquals("http://a.test/2", view.getLastLoadedUrl());
		// With both URLs pushed, the shadow's history has two entries. Back steps to 1, forward
		// (goButton) returns to 2, and forward is then disabled because nothing lies beyond.
		view.pushEntryToHistory("http://a.test/2");
		back.performClick();
		assertEquals("http://a.test/1", web.webView.getUrl());
		assertTrue(web.goButton.isEnabled());
		web.goButton.performClick();
		assertEquals("http://a.test/2", web.webView.getUrl());
		assertFalse(web.goButton.isEnabled());

		boolean[] cancelled = {false};
		// The handler's cancel call is the sign that the load is stopped on an SSL error.
		view.getWebViewClient().onReceivedSslError(web.webView, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);

		// The first back still has a page behind it; the second finds none and finishes the
		// screen.
		back.performClick();
		assertFalse(web.isFinishing());
		back.performClick();
		assertTrue(web.isFinishing());

		// leaving the app pauses the page and coming back resumes it, with no reload; a volume key stays on it
		ActivityController<WebViewActivity> shown = Robolectric.buildActivity(WebViewActivity.class, web.getIntent()).setup();
		web = shown.get();
		view = shadowOf(web.webView);
		shown.pause();
		assertEquals(0, view.getReloadInvocations());
		assertTrue(view.wasOnPauseCalled());
		shown.resume();
		assertTrue(view.wasOnResumeCalled());
		// A volume key must not be taken as back.
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(web.isFinishing());
		web.findViewById(R.id.web_homeBtn).performClick();
		assertTrue(web.isFinishing());
	}
}
