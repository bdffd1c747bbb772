/*
 * Sets up the app's Robolectric tests and gives them helpers to drive the UI. Before each test it
 * clears stored data and static state, so the run behaves as a fresh install talking to the local
 * web service. After each test it closes the shared loading dialog. startMain waits for a user id,
 * open clicks a home button, and follow builds whichever activity was started last, while await
 * runs the main looper until a condition holds or ten seconds pass.
 */
package com.meltelio.android.weiyong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meltelio.android.service.WebService;
import com.meltelio.android.ui.AppConfig;
import com.meltelio.android.ui.ServerUtils;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each test starts as a fresh install, with the app pointed at the web service stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

	@Before
	public void freshInstall() {
		// Static fields keep their values from one test to the next, so the menu database and each
		// flag are set back here by hand.
		new File("data/data/com.meltelio.android.weiyong/menu.db").delete();
		MainActivity.dbUpdated = false;
		SearchActivity.launchMode = 0;
		AppConfig.uid = "";
		AppConfig.uuid = "";
		// start launches the server only on its first call and returns the same address on every
		// later one.
		AppConfig.serviceUrl = WebService.start();
		FadeInImageListener.displayedImages.clear();
	}

	/** The loading dialog is held in a static: a test leaves none open for the next. */
	@After
	public void closeDialog() {
		ServerUtils.dismissProgressDialog();
	}

	/** Lets the main looper and its clock run with real time until the condition holds. */
	static void await(BooleanSupplier condition) {
		// Each pass moves the looper clock 20 ms and also sleeps 20 ms, so work on other threads,
		// which runs in real time, can finish and post back.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The home screen, once it has its user id from the service. */
	static MainActivity startMain() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// freshInstall leaves the uid empty, so any other value means the service's answer has
		// arrived.
		await(() -> !AppConfig.uid.equals(""));
		return main;
	}

	/** Clicks a home screen button and shows the activity that it starts. */
	static <T extends Activity> T open(MainActivity main, int button) {
		main.findViewById(button).performClick();
		return follow(main);
	}

	/** Builds and shows the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		// getNextStartedActivity takes the intent off the queue, so a second call gives the start
		// after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			// The class named in the intent decides what is built; a caller that expects another
			// type fails with ClassCastException when it assigns the result.
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// The intent is passed on so the new activity sees the extras its starter put in.
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
