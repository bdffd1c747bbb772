package com.meltelio.android.weiyong;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.meltelio.android.db.AppDao;
import com.meltelio.android.db.MenuDatabaseHelper;
import com.valnetec.draggablegridviewpager.DraggableGridViewPager;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeGridTest extends HostTest {

	private DraggableGridViewPager grid;

	/** Saves apps app0.. in menu.db, then opens the home screen. */
	private MainActivity main(int count) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		SQLiteDatabase db = new MenuDatabaseHelper().openDatabase(RuntimeEnvironment.getApplication());
		for (int i = 0; i < count; i++) {
			new AppDao().insertApp(db, "id" + i, i, "app" + i, png.toByteArray(), "http://site" + i);
		}
		db.close();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		grid = main.findViewById(R.id.draggable_grid_view_pager);
		return main;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(getMainLooper()).idle();
	}

	private float x(int cell) {
		return (cell % 4 + 0.5f) * grid.getWidth() / 4;
	}

	private float y(int cell) {
		return (cell / 4 + 0.5f) * grid.getHeight() / 5;
	}

	private void longPress(int cell) {
		touch(MotionEvent.ACTION_DOWN, x(cell), y(cell));
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
	}

	private String shown() {
		String s = "";
		for (int i = 0; i < grid.getChildCount(); i++) {
			s += ((TextView) grid.getChildAt(i).findViewById(R.id.list_text1)).getText() + " ";
		}
		return s.trim();
	}

	private String saved() {
		SQLiteDatabase db = new MenuDatabaseHelper().openDatabase(RuntimeEnvironment.getApplication());
		Cursor c = new AppDao().queryApps(db);
		String s = "";
		while (c.moveToNext()) {
			s += c.getString(2) + ":" + c.getInt(8) + " ";
		}
		c.close();
		db.close();
		return s.trim();
	}

	private int deleteShown() {
		int n = 0;
		for (int i = 0; i < grid.getChildCount(); i++) {
			n += grid.getChildAt(i).findViewById(R.id.del_cha).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return n;
	}

	@Test
	public void savedAppsFillPagesAndDotsFollowSwipe() {
		MainActivity main = main(21);
		assertEquals(21, grid.getChildCount());
		assertEquals("app20", ((TextView) grid.getChildAt(20).findViewById(R.id.list_text1)).getText());
		assertEquals(2, main.tipViews.size());
		assertEquals(View.VISIBLE, main.currentTipViews.get(0).getVisibility());
		int w = grid.getWidth();
		touch(MotionEvent.ACTION_DOWN, w * 0.9f, y(0));
		touch(MotionEvent.ACTION_MOVE, w * 0.5f, y(0));
		touch(MotionEvent.ACTION_MOVE, w * 0.2f, y(0));
		touch(MotionEvent.ACTION_UP, w * 0.2f, y(0));
		assertEquals(View.VISIBLE, main.currentTipViews.get(1).getVisibility());
		assertEquals(View.INVISIBLE, main.currentTipViews.get(0).getVisibility());
		assertEquals(View.VISIBLE, main.tipViews.get(0).getVisibility());
		// a frame drawn once the settling time is over, as a display would draw it
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)));
		assertEquals(w, grid.getScrollX());
		// the first cell of page 2 is app20
		touch(MotionEvent.ACTION_DOWN, x(0), y(0));
		touch(MotionEvent.ACTION_UP, x(0), y(0));
		assertEquals("http://site20", shadowOf(main).getNextStartedActivity().getStringExtra("web_url"));
	}

	@Test
	public void tapOpensSite() {
		MainActivity main = main(3);
		touch(MotionEvent.ACTION_DOWN, x(1), y(1));
		touch(MotionEvent.ACTION_UP, x(1), y(1));
		WebViewActivity web = follow(main);
		assertEquals("http://site1", shadowOf(web.webView).getLastLoadedUrl());
	}

	@Test
	public void editModeDeletesAndSavesPositions() {
		MainActivity main = main(3);
		longPress(0);
		touch(MotionEvent.ACTION_UP, x(0), y(0));
		View done = main.findViewById(R.id.edit_done);
		assertEquals(View.VISIBLE, done.getVisibility());
		assertEquals(3, deleteShown());
		View item = grid.getChildAt(1);
		View del = item.findViewById(R.id.del_cha);
		float dx = item.getLeft() + del.getLeft() + del.getWidth() / 2f;
		float dy = item.getTop() + del.getTop() + del.getHeight() / 2f;
		touch(MotionEvent.ACTION_DOWN, dx, dy);
		touch(MotionEvent.ACTION_UP, dx, dy);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("app0 app2", shown());
		assertEquals(2, deleteShown());
		assertEquals("app0:0 app2:2", saved());
		done.performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(View.INVISIBLE, done.getVisibility());
		assertEquals(0, deleteShown());
		assertEquals("app0:0 app2:1", saved());
	}

	@Test
	public void dragMovesAppAndSavesOrder() {
		MainActivity main = main(4);
		longPress(0);
		touch(MotionEvent.ACTION_MOVE, x(1), y(1));
		touch(MotionEvent.ACTION_MOVE, x(2), y(2));
		touch(MotionEvent.ACTION_UP, x(2), y(2));
		assertEquals("app1 app2 app0 app3", shown());
		main.findViewById(R.id.edit_done).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("app1:0 app2:1 app0:2 app3:3", saved());
	}
}
