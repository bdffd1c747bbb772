package com.meltelio.android.weiyong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltelio.android.service.WebService;
import com.meltelio.android.splash.SwitchViewDemoActivity;
import com.meltelio.android.ui.AppConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the launcher activity in its host, Robolectric, against the web service
 * stand-in, lets the main looper run with real time, follows each activity that is started and
 * prints the screen that shows with its visible texts. -Dtap=<view id name> clicks that view
 * once it shows, as a user would (the guide's start button is tiyan_btn).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppConfig.serviceUrl = WebService.start();
		Activity screen = Robolectric.setupActivity(SwitchViewDemoActivity.class);
		print(screen);
		String tap = System.getProperty("tap", "");
		for (int quiet = 0; quiet < 40; quiet++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			if (shadowOf(screen).peekNextStartedActivity() != null) {
				screen = HostTest.follow(screen);
				print(screen);
				quiet = 0;
			}
			int id = tap.equals("") ? 0 : screen.getResources().getIdentifier(tap, "id", screen.getPackageName());
			View button = id == 0 ? null : screen.findViewById(id);
			if (button != null && button.isShown()) {
				System.out.println("tap " + tap);
				button.performClick();
				tap = "";
			}
		}
		System.out.println("uid " + AppConfig.uid);
	}

	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("screen " + screen.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0
				&& view.getGlobalVisibleRect(new Rect())) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
