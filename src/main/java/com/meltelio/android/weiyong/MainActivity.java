/*
 * Home screen showing the stored apps in a paged, draggable grid with a dot indicator per page.
 * onCreate builds the views, installs the static adapter and callback, fills the adapter from the
 * local database, then attaches the grid listeners and finally the adapter. Edit mode toggles the
 * done button and every cell's delete button; when the static dbUpdated flag is set, leaving edit
 * mode or resuming posts SaveAppOrderRunnable to the main thread. Two parallel dot rows are kept,
 * plain and current-page, with exactly one of each pair visible.
 */
package com.meltelio.android.weiyong;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.draggablegridviewpager.DraggableGridViewPager;
import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.ui.ServerUtils;
import com.meltelio.android.db.AppDao;
import com.meltelio.android.db.AppInfo;
import com.meltelio.android.db.MenuDatabaseHelper;
import com.meltelio.android.common.util.AppListAdapter;
import com.meltelio.android.common.util.AppLogger;

import java.util.ArrayList;

public class MainActivity extends Activity {

    /**
     * Static, so code outside this instance can reach it; each onCreate replaces it with a new
     * adapter.
     */
    public static ArrayAdapter adapter;
    public static AppListAdapter statusCallback;
    /**
     * Read on resume and when edit mode ends to decide whether to post SaveAppOrderRunnable.
     */
    public static boolean dbUpdated = false;
    private DraggableGridViewPager gridPager;
    private LinearLayout tipsContainer, currentTipsContainer;
    private Button editDoneButton;
    private ImageButton addButton, settingsButton;
    int currentPage = 0;
    private int pageCount = 1;
    ArrayList<ImageView> tipViews = new ArrayList<ImageView>();
    ArrayList<ImageView> currentTipViews = new ArrayList<ImageView>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ServerUtils.requestUid(this);

        tipsContainer = (LinearLayout) findViewById(R.id.img_lineartips);
        currentTipsContainer = (LinearLayout) findViewById(R.id.img_lineartips1);
        addButton = (ImageButton) findViewById(R.id.add_btn);
        settingsButton = (ImageButton) findViewById(R.id.set_btn);
        editDoneButton = (Button) findViewById(R.id.edit_done);
        editDoneButton.setOnClickListener(new EditModeClickListener(this));
        addButton.setOnClickListener(new OpenSearchClickListener(this));
        settingsButton.setOnClickListener(new OpenSettingsClickListener(this));
        ((TextView) findViewById(R.id.xiaLa_search)).setOnClickListener(new OpenSearchDefaultListener(this));
        gridPager = (DraggableGridViewPager) findViewById(R.id.draggable_grid_view_pager);
        statusCallback = new ServerStatusCallback(this, this);
        // Created before loadAppsFromDb adds rows to it, and attached to the grid only after every
        // listener is set.
        adapter = new AppGridAdapter(this, this, 0);

        loadAppsFromDb();
        gridPager.setOnPageChangeListener(new GridPageChangeListener(this));
        gridPager.setOnItemClickListener(new AppItemClickListener(this));
        gridPager.setOnItemLongClickListener(new EditModeLongClickListener(this));
        gridPager.setOnRearrangeListener(new GridRearrangeListener(this));
        gridPager.setAdapter(adapter);
    }


    private void refreshAsync() {
        // Posts to the main thread's queue, so the work runs after the current callback returns.
        new Handler().post(new SaveAppOrderRunnable(this));
    }


    final void setEditMode(boolean editModeOn) {
        if (editModeOn) {
            editDoneButton.setVisibility(View.VISIBLE);
        } else {
            editDoneButton.setVisibility(View.INVISIBLE);
        }
        // Walks every adapter position, so the grid must already hold a child view for each one.
        for (int i = 0; i < adapter.getCount(); i++) {
            setDeleteVisible(i, editModeOn, MainActivity.dbUpdated);
        }
        if (dbUpdated) refreshAsync();
    }


    private void loadAppsFromDb() {
        SQLiteDatabase db = new MenuDatabaseHelper().openDatabase(getApplicationContext());
        AppDao appDao = new AppDao();
        // A null cursor leaves the adapter empty; the database is closed either way.
        Cursor cursor = appDao.queryApps(db);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AppInfo appInfo = new AppInfo();
                appInfo.setAppId(cursor.getString(cursor.getColumnIndex("appid")));
                appInfo.setChineseName(cursor.getString(cursor.getColumnIndex("chinese_name")));
                appInfo.setIcon(cursor.getBlob(cursor.getColumnIndex("icon_url")));
                appInfo.setSiteUrl(cursor.getString(cursor.getColumnIndex("site_url")));
                // Rows are added in the order the query returns them, each keeping its stored
                // position value.
                appInfo.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
                adapter.add(appInfo);
            }
            cursor.close();
        }
        db.close();

        rebuildPageTips();
    }

    final void rebuildPageTips() {
        // 圆点
        pageCount = (adapter.getCount() - 1) / 20 + 1;
        // Both rows are cleared and rebuilt from scratch, so calling this after the app count
        // changes keeps the dot count in step.
        tipViews.clear();
        currentTipViews.clear();
        tipsContainer.removeAllViews();
        currentTipsContainer.removeAllViews();
        ImageView imageView, currentImageView;
        LinearLayout.LayoutParams params;
        for (int i = 0; i < pageCount; i++) {
            imageView = new ImageView(this);
            currentImageView = new ImageView(this);

            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 10;
            params.rightMargin = 10;
            imageView.setLayoutParams(params);

            currentImageView.setLayoutParams(params);

            imageView.setImageResource(R.drawable.tips_img);
            // 当前页圆点
            currentImageView.setImageResource(R.drawable.tips_img_current);
            // The current-page dot shows when i equals currentPage, or when i is the last page and
            // currentPage lies beyond it; otherwise the plain dot shows. With 2 pages and
            // currentPage 3, the second dot shows as current.
            if (i != currentPage && (i != pageCount - 1 || currentPage <= i)) {
                currentImageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            tipsContainer.addView(imageView);
            currentTipsContainer.addView(currentImageView);
            tipViews.add(imageView);
            currentTipViews.add(currentImageView);
            adapter.notifyDataSetChanged();
        }

    }

    final void exitEditMode() {
        // Only acts when edit mode is on, judged by the done button's visibility.
        if (editDoneButton.getVisibility() == View.VISIBLE) {
            setEditMode(false);
        }
    }

    public void setDeleteVisible(int position, boolean visible, boolean additional) {
        // 只设置删除按钮的可见性
        ImageButton imageButton = (ImageButton) gridPager.getChildAt(position).findViewById(R.id.del_cha);
        if (visible) {
            imageButton.setVisibility(View.VISIBLE);
        } else {
            imageButton.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // TCAgent pause and resume calls are paired so time on this screen can be measured.
        TCAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        AppLogger.log("isUpdateDB", dbUpdated + "");
        // Checked before super.onResume(), which only queues the refresh to run later.
        if (dbUpdated) {
            refreshAsync();
        }
        super.onResume();
        TCAgent.onResume(this);
    }

}
