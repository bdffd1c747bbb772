/*
 * Tests the launch screen. On first launch it shows guide pages with a row of dots, and its start
 * button saves a flag and opens the home screen. Once the flag is saved, a later launch shows only
 * a welcome view and opens the home screen by itself after two seconds. Looper time is moved
 * forward by hand, so every delay is measured on the emulated clock.
 */
package com.meltelio.android.weiyong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltelio.android.splash.SwitchViewDemoActivity;
import com.meltelio.android.ui.ServerUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends HostTest {

	static int dotImage(LinearLayout dots, int i) {
		// The dot's look is read as the resource id its drawable was made from.
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	static void idleUntil(long time) {
		// Runs the main looper up to a set uptime rather than for a span of time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()));
	}

	static void assertOpensMain(Activity splash) {
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstLaunchShowsGuideWhoseDotsScrollAndStartOpensMain() {
		Activity splash = Robolectric.setupActivity(SwitchViewDemoActivity.class);
		View pages = splash.findViewById(R.id.ScrollLayout);
		LinearLayout dots = (LinearLayout) splash.findViewById(R.id.llayout);
		// The dot for the page on show is disabled.
		assertFalse(dots.getChildAt(0).isEnabled());

		dots.getChildAt(2).performClick();
		// Three seconds of looper time let the page scroll run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		pages.computeScroll(); // the host does not draw
		// Dot 2 is the third page, so the scroll lands at twice the page width; the next line
		// rules out both values being 0.
		assertEquals(2 * pages.getWidth(), pages.getScrollX());
		assertTrue(pages.getWidth() > 0);
		assertEquals(R.drawable.green_dot, dotImage(dots, 2));
		assertFalse(dots.getChildAt(2).isEnabled());
		assertEquals(R.drawable.white_dot, dotImage(dots, 0));
		assertTrue(dots.getChildAt(0).isEnabled());

		splash.findViewById(R.id.tiyan_btn).performClick();
		// The flag is key YES with value YES; the later-launch test stores the same pair to skip
		// the guide.
		assertEquals("YES", ServerUtils.getPreference(splash, "YES"));
		assertOpensMain(splash);
	}

	@Test
	public void laterLaunchShowsWelcomeThenMainAfterTwoSeconds() {
		Activity first = Robolectric.setupActivity(SwitchViewDemoActivity.class);
		// Storing the flag before the second launch sends it down the welcome path.
		ServerUtils.putPreference(first, "YES", "YES");
		long before = SystemClock.uptimeMillis();
		Activity splash = Robolectric.setupActivity(SwitchViewDemoActivity.class);
		long after = SystemClock.uptimeMillis();
		assertNull(splash.findViewById(R.id.ScrollLayout));
		assertNull(splash.findViewById(R.id.tiyan_btn));

		// the delay starts between before and after
		idleUntil(before + 1999);
		// If the delay starts at some t between before and after, then t + 2000 is later than
		// before + 1999, so nothing may have started yet. It is also no later than after + 2000,
		// so by then the home screen must be open.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		idleUntil(after + 2000);
		assertOpensMain(splash);
	}
}
