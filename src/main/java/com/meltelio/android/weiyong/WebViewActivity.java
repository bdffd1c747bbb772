/*
 * Hosts one web page in a WebView with back, forward and close buttons. onCreate enables
 * JavaScript, zoom, DOM storage, a database and an app cache kept in private app directories. It
 * attaches WebPageClient and ProgressChromeClient and loads the URL from the "web_url" extra. The
 * loading dialog is dismissed on finish, pause and detach, and analytics pause and resume calls
 * track the screen.
 */
package com.meltelio.android.weiyong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.ui.ServerUtils;

public class WebViewActivity extends Activity {

	private ImageButton backButton;
	ImageButton goButton;
	private ImageButton homeButton;
    WebView webView;
	
	/**
	 * The loading dialog is dismissed before finishing so it does not outlive the screen. The
	 * slide transition is applied after super.finish.
	 */
	public void finish() {
		ServerUtils.dismissProgressDialog();
		
		super.finish();
		this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webfragment);

        webView = (WebView)findViewById(R.id.meltelio_webview);
		
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		String databasePath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);
		webSettings.setAppCacheEnabled(true);
		String appCachePath = getApplicationContext().getDir("cache",  Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        
        Bundle bundle = getIntent().getExtras();
        // The intent must carry the "web_url" extra, as AppItemClickListener supplies. getExtras
        // returns null when an intent has no extras at all.
        webView.loadUrl(bundle.getString("web_url"));
        
        backButton = (ImageButton)findViewById(R.id.web_backBtn);
        goButton = (ImageButton)findViewById(R.id.web_goBtn);
        // Forward starts disabled because a fresh WebView has no page ahead; WebBackClickListener
        // enables it after a step back.
        goButton.setEnabled(false);
        homeButton = (ImageButton)findViewById(R.id.web_homeBtn);
        backButton.setOnClickListener(new WebBackClickListener(this));
        goButton.setOnClickListener(new WebForwardClickListener(this));
        homeButton.setOnClickListener(new WebCloseClickListener(this));
	}
	
	public void onDetachedFromWindow() {
		if (webView != null) {
			ServerUtils.dismissProgressDialog();
			webView.destroy();
		}
		
		super.onDetachedFromWindow();
	}
   
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first steps back through page history and consumes the event. Only
        // when there is no history does it close the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
    
    @Override
	protected void onPause() {
		ServerUtils.dismissProgressDialog();
		
		this.webView.onPause();

		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.webView.onResume();
		
		TCAgent.onResume(this);
	}
    
}
