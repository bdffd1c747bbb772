/*
 * Entry screen that chooses a timed splash or a swipeable guide from the stored first-launch flag.
 * On the guide path it wires the pager, the row of dot indicators and the start button. Swipes,
 * through onPageSelected, and taps on a dot both go through setCurrentDot, which keeps exactly one
 * dot marked current. currentIndex and pageCount are only set on the guide path.
 */
package com.meltelio.android.splash;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltelio.android.ui.ServerUtils;
import com.meltelio.android.weiyong.R;

/**
 * 启动引导页面
 */
public class SwitchViewDemoActivity extends Activity implements View.OnClickListener,OnPageChangedListener {
	
	private MyScrollLayout scrollLayout;//滚动图片的控件
	private ImageView[] dots;//滚动图片的各个圆点
	private int pageCount;//一共有多少页
	private int currentIndex;//当前第几页
	private Button startButton;//开始体验的按钮
	private final String splashFlag = "YES";
	
		
	// 启动显示页
	private void showSplashOrGuide() {
		// 检测首次启动
		if (ServerUtils.getPreference(this,splashFlag).equals(splashFlag)) {
			//跳转到欢迎界面
			setContentView(R.layout.start_splash1);
			Handler handler = new Handler();
			// After two seconds StartMainRunnable replaces this screen; no guide views are set up
			// on this path.
			handler.postDelayed(new StartMainRunnable(this), 2000);
		} else {
			//跳转到指导界面
			setContentView(R.layout.start_splash);
			scrollLayout = (MyScrollLayout) findViewById(R.id.ScrollLayout);		
			LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llayout);
			startButton =(Button) findViewById(R.id.tiyan_btn);
			startButton.setOnClickListener(new StartMainClickListener(this));
			// One dot per pager child, taken in order from the dot container, so the layout must
			// hold at least as many dot views as pages.
			pageCount = scrollLayout.getChildCount();
			dots = new ImageView[pageCount];
			for (int i = 0; i < pageCount; i++) {
				dots[i] = (ImageView) linearLayout.getChildAt(i);
				dots[i].setEnabled(true);
				dots[i].setOnClickListener(this);
				// The tag holds the page index that onClick reads back.
				dots[i].setTag(i);
			}			
			currentIndex = 0;
			dots[currentIndex].setEnabled(false);// 标记第一页为当前页
			scrollLayout.setOnPageChangedListener(this);
		}
	}

	//根据滑动的图片来改变下方圆圈的改变
	private void setCurrentDot(int viewIndex) {
		// Out-of-range indices and the page already current are ignored, so repeated notices don't
		// flip images.
		if (viewIndex < 0 || viewIndex > pageCount - 1 || currentIndex ==viewIndex) {
			return;
		}
		dots[currentIndex].setImageResource(R.drawable.white_dot);
		dots[viewIndex].setImageResource(R.drawable.green_dot);
		
		dots[currentIndex].setEnabled(true);
		// The current dot is disabled so it ignores taps, and the previous one is enabled again.
		dots[viewIndex].setEnabled(false);
		currentIndex = viewIndex;
	}

	// 滑动到的新的图片的处理
	public void onPageSelected(int newPageIndex) {
		setCurrentDot(newPageIndex);
	}
	
	//下方圆圈的点击处理
	public void onClick(View v) {
		int newPageIndex=(Integer)v.getTag();
		// The dot updates first; when scrollToPage then notifies onPageSelected, the index is
		// already current and setCurrentDot returns early.
		setCurrentDot(newPageIndex);
		scrollLayout.scrollToPage(newPageIndex);		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		showSplashOrGuide();
	}	
}
