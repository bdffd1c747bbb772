/*
 * Settings screen built from four sibling panels in one layout, the main menu plus feedback,
 * options and about, with one shown at a time. Listeners created in onCreate receive this
 * activity; the back button's handler leads to navigateBack, which returns to the main panel or
 * closes the screen. The send button leads to submitFeedback, which posts the typed title and
 * content as an A1002 request handled by FeedbackRequestCallback.
 */
package com.meltelio.android.weiyong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.ui.AppConfig;
import com.meltelio.android.common.net.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SetActivity extends Activity  {
	RelativeLayout mainPanel,feedbackPanel,optionsPanel,aboutPanel;
    private LinearLayout  feedbackButton;
	TextView titleView, feedbackTitle, feedbackContent;
	WebView helpWebView;
    private ImageButton backButton;

	// 返回主面板，已在主面板时关闭页面
	final void navigateBack() {
		// Back from the main panel closes the screen; from any other panel it hides all three
		// sub-panels, shows the main one and resets the title.
		if (mainPanel.getVisibility() == View.VISIBLE) {
			finish();
		} else {
			feedbackPanel.setVisibility(View.GONE);
			optionsPanel.setVisibility(View.GONE);
			aboutPanel.setVisibility(View.GONE);
			mainPanel.setVisibility(View.VISIBLE);
			titleView.setText("设置");
		}
	}	

	/**
	 * 提交反馈信息的
	 */
	public void submitFeedback() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Only when the input method reports active does toggleSoftInput flip the keyboard's shown
		// state before the request is built.
		if (imm.isActive()){  		    
		    
		    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);  
		    }  
			

		// Fields are read at send time, so the request carries whatever the two text views hold at
		// that moment.
		JSONObject dataObject = new JSONObject();
		try {
			dataObject.put("method", "A1002");
			dataObject.put("uid", AppConfig.uid);
			dataObject.put("title", feedbackTitle.getText());
			dataObject.put("content", feedbackContent.getText());
		} catch (Exception e) {
		}
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("data", dataObject.toString()));
        HttpRequest request = new HttpRequest(new FeedbackRequestCallback(this, this, true));
        request.execute(AppConfig.serviceUrl, nameValuePairs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_set);

        // All four panels come from one layout, so switching is only a visibility change, and
        // navigateBack uses mainPanel's visibility to tell where the user is.
        mainPanel = (RelativeLayout) findViewById(R.id.set_main);
        feedbackPanel = (RelativeLayout) findViewById(R.id.set_main_fk);
        optionsPanel = (RelativeLayout) findViewById(R.id.set_main_opt);
        aboutPanel = (RelativeLayout) findViewById(R.id.set_main_gy);
        titleView = (TextView) findViewById(R.id.set_text);

        // 设置三个选项卡的事件处理程序
        feedbackButton = (LinearLayout) findViewById(R.id.set_fk);
        // Each tab listener gets this activity; the panel it reveals is decided inside it, and
        // navigateBack undoes any of them.
        feedbackButton.setOnClickListener(new FeedbackTabClickListener(this));
        LinearLayout gyButton = (LinearLayout) findViewById(R.id.set_gy);
        gyButton.setOnClickListener(new HistoryTabClickListener(this));
        LinearLayout czzn = (LinearLayout) findViewById(R.id.set_czzn);
        czzn.setOnClickListener(new GuideTabClickListener(this));

        // 帮助页面
        helpWebView = (WebView) findViewById(R.id.optwebview);
        // JavaScript is on for the help page loaded into this WebView, and its scroll bars are
        // hidden.
        helpWebView.getSettings().setJavaScriptEnabled(true);
        helpWebView.setHorizontalScrollBarEnabled(false);
        helpWebView.setVerticalScrollBarEnabled(false);

        // 意见反馈页面
        feedbackTitle = (TextView) findViewById(R.id.fk_title_textView);
        feedbackContent = (TextView) findViewById(R.id.fk_title_content);

        // 设置返回和提交按钮的事件处理程序
        backButton = (ImageButton) findViewById(R.id.search_back);
        backButton.setOnClickListener(new SetActionClickListener(this));
        Button sendFeedbackButton = (Button) findViewById(R.id.fk_send_btn);
        sendFeedbackButton.setOnClickListener(new FeedbackSubmitListener(this));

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
