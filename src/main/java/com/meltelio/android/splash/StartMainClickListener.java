/*
 * Click handler for the guide's start button: records the first-launch flag, opens MainActivity,
 * closes the guide so Back cannot return to it, and plays a horizontal slide.
 */
package com.meltelio.android.splash;

import android.content.Intent;
import android.view.View;

import com.meltelio.android.ui.ServerUtils;
import com.meltelio.android.weiyong.MainActivity;
import com.meltelio.android.weiyong.R;

class StartMainClickListener implements  View.OnClickListener {  
	  StartMainClickListener(SwitchViewDemoActivity act){
		  activity=act;
	  }
	 final SwitchViewDemoActivity activity;
	 
   @Override  
   public void onClick(View v) {  
	   //将首次启动标志置为yes
		ServerUtils.putPreference(activity,"YES","YES");
		Intent intent = new Intent(activity,MainActivity.class);
		activity.startActivity(intent);
	    activity.finish();
	    activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
   }  
 }
