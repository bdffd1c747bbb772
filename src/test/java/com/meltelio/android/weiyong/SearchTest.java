/*
 * Runs the search screen against the local web service. It covers keyword searches and their saved
 * history, history tags, and category mode with its type buttons. It also checks adding a result
 * to the home list and database and removing it, and tapping a result, which records a click with
 * the service and opens the web screen. The helpers wait for rows and icons because results and
 * images come from HTTP calls and reach the list later.
 */
package com.meltelio.android.weiyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelio.android.db.AppDao;
import com.meltelio.android.db.AppInfo;
import com.meltelio.android.db.MenuDatabaseHelper;
import com.meltelio.android.service.WebService;
import com.meltelio.android.ui.AppConfig;
import com.meltelio.android.ui.ServerUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends HostTest {

	/** Types the word and taps the search button. */
	static SearchActivity search(String word) {
		SearchActivity search = open(startMain(), R.id.xiaLa_search);
		search.searchInput.setText(word);
		search.findViewById(R.id.search_btn).performClick();
		return search;
	}

	static View row(ViewGroup list, int i) {
		// Rows exist only after the results arrive and the list lays them out, so this waits
		// instead of reading at once.
		await(() -> list.getChildCount() > i);
		return list.getChildAt(i);
	}

	/** The row's icon, once the service's image has replaced the stub. */
	static ImageView icon(View row) {
		ImageView icon = row.findViewById(R.id.list_search_ImageView1);
		// A row first shows ic_stub; any other source id means the downloaded image has been set.
		await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.ic_stub);
		return icon;
	}

	static String name(View row) {
		return ((TextView) row.findViewById(R.id.list_search_text1)).getText().toString();
	}

	@Test
	public void keywordSearch() {
		MainActivity main = startMain();
		// Ten saved words fill the history. Searching 新闻 puts it at the front and drops the last
		// word, 10, as the later assert shows.
		ServerUtils.putPreference(main, "mLastSearchText", "1,2,3,4,5,6,7,8,9,10");
		SearchActivity search = open(main, R.id.xiaLa_search);
		// A search with an empty input must open no loading dialog.
		search.findViewById(R.id.search_btn).performClick();
		assertNull(ShadowDialog.getLatestDialog());
		search.searchInput.setText("新闻");
		// The keyboard's done action searches just as the button does.
		search.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		View row = row(search.contentView, 0);
		assertEquals("今日新闻", name(row));
		icon(row);
		ImageView add = row.findViewById(R.id.list_search_btn);
		assertEquals(R.drawable.btn_search_no, shadowOf(add.getDrawable()).getCreatedFromResId());
		assertEquals(1, search.contentView.getCount());
		assertEquals("新闻,1,2,3,4,5,6,7,8,9", ServerUtils.getPreference(search, "mLastSearchText"));
		search.searchInput.setText("无此应用");
		search.findViewById(R.id.search_btn).performClick();
		await(() -> "未找到相关应用，换个关键字试试！".equals(ShadowToast.getTextOfLatestToast()));
		// The test service never gave out this id, so it answers with code 2, and the app shows
		// that message as a toast.
		AppConfig.uid = "gone";
		search.findViewById(R.id.search_btn).performClick();
		await(() -> "用户不存在，请重新打开应用".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void historyTag() {
		MainActivity main = startMain();
		ServerUtils.putPreference(main, "mLastSearchText", "新闻,1,2,3,4,5");
		SearchActivity search = open(main, R.id.xiaLa_search);
		assertEquals(1, ((ViewGroup) search.findViewById(R.id.text_tag_2)).getChildCount());
		((ViewGroup) search.findViewById(R.id.text_tag_1)).getChildAt(0).performClick();
		assertEquals("今日新闻", name(row(search.contentView, 0)));
	}

	@Test
	public void categoryMode() {
		SearchActivity search = open(startMain(), R.id.add_btn);
		ViewGroup types = search.findViewById(R.id.list_search_type);
		// The first type is chosen on opening and fills 50 rows. Choosing the second type reloads
		// the list with its 6 entries.
		await(() -> search.contentView.getCount() == 50);
		View first = row(types, 0).findViewById(R.id.list_search_type_btn);
		View second = row(types, 1).findViewById(R.id.list_search_type_btn);
		// The chosen type button gets the pressed background and is disabled; the one chosen
		// before it is enabled again.
		assertEquals(R.drawable.btn_type_press, shadowOf(first.getBackground()).getCreatedFromResId());
		assertFalse(first.isEnabled());
		second.performClick();
		await(() -> search.contentView.getCount() == 6);
		assertEquals(R.drawable.btn_type_press, shadowOf(second.getBackground()).getCreatedFromResId());
		assertFalse(second.isEnabled());
		assertTrue(first.isEnabled());
	}

	@Test
	public void addAndRemove() {
		SearchActivity search = search("新闻");
		View row = row(search.contentView, 0);
		icon(row);
		View add = row.findViewById(R.id.list_search_btn);
		// The same button toggles: the first click adds the app to the home adapter and the
		// database, and the second removes it from both.
		add.performClick();
		assertEquals("今日新闻", ((AppInfo) MainActivity.adapter.getItem(0)).getChineseName());
		assertEquals(1, saved());
		add.performClick();
		assertEquals(0, MainActivity.adapter.getCount());
		assertEquals(0, saved());
	}

	static int saved() {
		// Counts rows straight from the menu database, opened with the home adapter's context, so
		// the check covers what was stored and not just what is listed.
		SQLiteDatabase db = new MenuDatabaseHelper().openDatabase(MainActivity.adapter.getContext());
		Cursor cursor = new AppDao().queryApps(db);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	@Test
	public void tapResult() throws Exception {
		SearchActivity search = search("新闻");
		View row = row(search.contentView, 0);
		// clicks only grows, so n is the index this test's click will take.
		int n = WebService.clicks.size();
		long now = SystemClock.uptimeMillis();
		// A down and then an up 50 ms later, a third of the way across the row and halfway down,
		// reads as a tap on that row.
		float x = row.getWidth() / 3, y = row.getTop() + row.getHeight() / 2;
		search.contentView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		search.contentView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		await(() -> WebService.clicks.size() > n);
		JSONObject click = WebService.clicks.get(n);
		// sid is the tapped result's id, and the web screen then loads that entry's site URL.
		assertEquals("7", click.getString("sid"));
		assertEquals(AppConfig.uid, click.getString("uid"));
		assertEquals(AppConfig.uuid, click.getString("uuid"));
		// freshInstall leaves uuid empty, so a non-empty value means the app took it from the
		// search answer.
		assertFalse(AppConfig.uuid.isEmpty());
		WebViewActivity web = follow(search);
		assertEquals("http://www.example.com/app/7", shadowOf(web.webView).getLastLoadedUrl());
	}
}
