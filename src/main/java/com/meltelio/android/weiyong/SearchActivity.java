/*
 * Search screen that sends keyword queries to the server and lists the results in a
 * pull-to-refresh list. The static launchMode, read in onCreate, picks the entry layout: 0 shows
 * up to ten recent terms as tag buttons and raises the keyboard, 1 shows a category list beside
 * the results. performSearch hides the tag and category views, stores the term in the history
 * preference and calls searchApps. searchApps logs an analytics event and posts an A2001 request
 * whose SearchResultCallback receives the same start offset. startIndex and searchQuery keep the
 * last request's values.
 */
package com.meltelio.android.weiyong;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.ui.AppConfig;
import com.meltelio.android.ui.ServerUtils;
import com.meltelio.android.common.net.HttpRequest;
import com.meltelio.android.core.util.ScreenUtil;
import com.meltelio.android.pullUtils.PullToRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
	DisplayImageOptions displayOptions;
	private TextView addSearchText;
	public static int launchMode = 0; //Search status, 0 for初次搜索， or 1 添加
	PullToRefreshLayout refreshLayout;

	int selectedCategory = 0;
	int startIndex = 0;
	int pendingCount = 0;
	int totalCount = 0;
	String searchQuery = "";
	JSONArray results;
	EditText searchInput;
    /**
     * Recent search terms, newest first, capped at ten and persisted as one joined string under
     * mLastSearchText.
     */
    private ArrayList searchHistory = new ArrayList();
	private ArrayList appNames = new ArrayList();
	private SearchResultAdapter resultAdapter;
	LinearLayout tagLayout1, tagLayout2;
	RelativeLayout rootLayout;
	private ListView typeList;
	ArrayList categories = new ArrayList();
	ArrayList categoryButtons = new ArrayList();
	private ImageButton searchButton;

	// 根据输入框内容执行搜索
	final void performSearch() {
		// Get search key word
	    String searchText = searchInput.getText().toString();
	    // An empty box does nothing: the views stay as they are and no request is sent.
	    if(!searchText.equals("")){
	    	//隐藏之前搜索类型的布局
	    tagLayout1.setVisibility(View.GONE);
		tagLayout2.setVisibility(View.GONE);
		typeList.setVisibility(View.GONE);
		// 显示结果区
		refreshLayout.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.VISIBLE);
      // A term already in history is neither moved nor saved again, so repeats keep their old
      // place.
      if(!searchHistory.contains(searchText)){
            // 保存搜索文字
            searchHistory.add(0, searchText);
            // Inserting at 0 then dropping index 10 keeps the ten newest: with ten stored, the new
            // term makes eleven and the oldest goes.
            if (searchHistory.size()>10) searchHistory.remove(10);
            ServerUtils.putPreference(SearchActivity.this, "mLastSearchText", ServerUtils.joinList(searchHistory));
            }
	    // Every new search starts from the first result.
	    searchApps(searchText,0);
		}
	}

	/**
	 * Builds an A2002 request for the given sid and hands it to ServerUtils.postRequest, with no
	 * callback of its own.
	 */
	void requestRelated(String sid) {
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("method", "A2002");
			dataObject.put("uuid", AppConfig.uuid);
			dataObject.put("uid", AppConfig.uid);
			dataObject.put("sid", sid);
			dataObject.put("ms", 2);
		} catch (Exception e) {

		}
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("data", dataObject
				.toString()));
		ServerUtils.postRequest(this, nameValuePairs);
	}

    // 发送搜索请求，start 为结果起始位置
    final void searchApps(String query,int start) {
		Map<String, String> data = new HashMap<String, String>();
		// Logged before the uid check, so the event is recorded even when no search request
		// follows.
		data.put("搜索关键字", query);
		TCAgent.onEvent(this, "搜索", "搜索关键字", data);
        startIndex = start;
        searchQuery = query;

        // With an empty uid only a uid request goes out; this call sends no search.
        if (AppConfig.uid.equals("")) {
		    ServerUtils.requestUid(SearchActivity.this);
        } else {
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put("method", "A2001");
                dataObject.put("uid", AppConfig.uid);
                dataObject.put("query", query);
                dataObject.put("start", start);
                // Asks for 50 results beginning at start.
                dataObject.put("size", 50);
            } catch (Exception e) {

            }
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("data", dataObject.toString()));
            HttpRequest request = new HttpRequest(new SearchResultCallback(this, this, true, start));
            request.execute(AppConfig.serviceUrl, nameValuePairs);
        }
	}

	// 初始化显示历史搜索标签
	private void showHistoryTags() {
		LinearLayout.LayoutParams params;
		if (searchHistory.size() != 0) {
			for (int i = 0; i < searchHistory.size(); i++) {
				Button btn = new Button(SearchActivity.this);
				// Each tag is a fifth of the screen minus 10, plus 5 margin on each side, so five
				// fill a row exactly: on a 1080-wide screen, 206 + 10 = 216 per button, 1080 in
				// all.
				int screenWidth = ScreenUtil.getScreenWidth(this);
				params = new LinearLayout.LayoutParams(screenWidth / 5 - 10,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.leftMargin = 5;
				params.rightMargin = 5;
					String text = (String) searchHistory.get(i);
					// Labels show at most the first four characters.
					if (text.length() > 4) {
						text = text.substring(0, 4);
					}
			        btn.setText(text);
					btn.setTextSize(12);
                    btn.setLayoutParams(params);
					btn.setBackgroundResource(R.drawable.btn_bianqian);

				// The first five terms fill the first row and the rest the second, five at most
				// given the ten-term cap.
				if (i < 5) {
					tagLayout1.addView(btn);
				} else {
					tagLayout2.addView(btn);
				}
					btn.setOnClickListener(new TypeButtonClickListener(this, btn));
			}
		}
	}

    final void refreshResults() {
        resultAdapter.notifyDataSetChanged();
    }

	final void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	/**
	 * Encodes the bitmap losslessly as PNG and returns the bytes.
	 */
	public byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

    @Override
    public void onBackPressed() {
        // Clears FadeInImageListener's static set of shown images before closing, so a later visit
        // starts with it empty.
        FadeInImageListener.displayedImages.clear();
        finish();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		// Shared options for result images: stub, empty and error images, memory and disc caching,
		// and corners rounded by 2.
		displayOptions = new DisplayImageOptions.Builder().showStubImage(
				R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(2))
				.build();


		// A stored history replaces whatever the in-memory list holds.
		if (!ServerUtils.getPreference(this, "mLastSearchText").equals("")) {
            List list = ServerUtils.splitList(ServerUtils.getPreference(this, "mLastSearchText"));
            searchHistory.clear();
            for(int i=0;i<list.size();i++) {
                searchHistory.add(list.get(i));
            }
		}

		tagLayout1 = (LinearLayout) findViewById(R.id.text_tag_1);
		tagLayout2 = (LinearLayout) findViewById(R.id.text_tag_2);

		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
        // Results stay hidden until a search runs or mode 1 shows them.
        refreshLayout.setVisibility(View.GONE);

		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

		contentView = (ListView) findViewById(R.id.content_view);
		results = new JSONArray();
		resultAdapter = new SearchResultAdapter(this);

		typeList = (ListView) findViewById(R.id.list_search_type);
		typeList.setDivider(null);
		rootLayout = (RelativeLayout) findViewById(R.id.mSearchRelayout);
		rootLayout.setOnTouchListener(new SearchTouchListener(this));
		addSearchText = (TextView) findViewById(R.id.add_search_text);
		contentView.setOnItemClickListener(new SearchItemClickListener(this));

		contentView.setAdapter(resultAdapter);

		ImageButton backButton = (ImageButton) findViewById(R.id.search_back);
		backButton.setOnClickListener(new BackClickListener(this));

		searchButton = (ImageButton) findViewById(R.id.search_btn);
		searchButton.setOnClickListener(new SearchClickListener(this));

		for (int i = 0; i < 8; i++) {
            appNames.add("应用" + i);
		}

        // Only modes 0 and 1 are handled; any other value leaves the layout's defaults.
        if (launchMode == 0) {
         // 初始化显示历史搜索标签
			showHistoryTags();
			Handler handler = new Handler();
			// The keyboard is raised 100 ms later by ShowKeyboardRunnable rather than inline.
			handler.postDelayed(new ShowKeyboardRunnable(this), 100);
		} else if (launchMode == 1) {
            addSearchText.setText("添加");
            categories.clear();
            categories.add("大家都在用");
            categories.add("购物");
            categories.add("资讯");
            categories.add("生活");
            categories.add("社交");
            categories.add("美图");
            categories.add("小说");
            categories.add("游戏");
            categories.add("漫画");
            categories.add("工具");
            categories.add("娱乐");
            categories.add("影音");
            refreshLayout.setVisibility(View.VISIBLE);
			typeList.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.VISIBLE);
			typeList.setAdapter(new SearchTypeAdapter(this));
			rootLayout.setBackgroundResource(R.drawable.set_bg);
			Handler handler = new Handler();
			// Category buttons are set up 300 ms later by TypeButtonInitRunnable.
			handler.postDelayed(new TypeButtonInitRunnable(this), 300);	
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);//统计时长
    }

    @Override
	public void onResume() {
		super.onResume();
        TCAgent.onResume(this);//统计时长
    }
}
