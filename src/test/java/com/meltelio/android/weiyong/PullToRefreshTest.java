/*
 * Drives the search results' pull-to-refresh layout with made-up finger drags. A pull up loads the
 * next page, a later pull up reports that there is no more, and a pull down refreshes without
 * changing the count. The helpers take the layout's child 0 to be the list, child 1 the header tip
 * and child 2 the footer tip.
 */
package com.meltelio.android.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PullToRefreshTest extends HostTest {

	/** A finger drags over the view from y by dy, too slowly to fling. */
	static void drag(ViewGroup view, int y, int dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves a second apart share dy evenly: dy -200 from y 200 steps by -20 px down to
			// 0. The slow pace keeps the drag from counting as a fling.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11000, MotionEvent.ACTION_UP, 100, y + dy, 0));
	}

	/** Scrolls the list to its end in steps shorter than a pull needs. */
	static void scroll(ViewGroup view, int dy) {
		// canScrollVertically(-dy) stays true while the list can still move the way the finger
		// pushes it, and 200 drags cap the loop.
		for (int i = 0; i < 200 && view.getChildAt(0).canScrollVertically(-dy); i++) {
			drag(view, 200, dy);
		}
	}

	/** Pulls; then the header (down) or footer (up) shows the result and the list returns to rest. */
	static void pull(ViewGroup view, int dy, String result) {
		drag(view, 200, dy);
		TextView tip = (TextView) view.getChildAt(dy > 0 ? 1 : 2);
		// Waiting for the list's top to return to 0 makes sure the header or footer has sprung
		// back before the next drag starts.
		await(() -> tip.getText().toString().equals(result) && view.getChildAt(0).getTop() == 0);
	}

	@Test
	public void pullUpLoadsTheNextPageUntilAllAreLoaded() {
		SearchActivity search = SearchTest.search("大家都在用");
		await(() -> search.results.length() == 50);
		ViewGroup view = search.refreshLayout;
		ListView list = search.contentView;

		scroll(view, -50);
		pull(view, -200, "加载成功");
		await(() -> search.results.length() == 55);
		assertEquals(55, list.getCount());

		scroll(view, -50);
		pull(view, -200, "没有更多了");
		scroll(view, 50);
		pull(view, 200, "刷新成功");
		assertEquals(55, search.results.length());
		assertNull(ShadowToast.getLatestToast());
	}
}
