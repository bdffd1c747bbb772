/*
 * Task posted by the splash screen that opens MainActivity, finishes the splash so Back cannot
 * return to it, and slides the screens horizontally.
 */
package com.meltelio.android.splash;

import android.content.Intent;

import com.meltelio.android.weiyong.MainActivity;
import com.meltelio.android.weiyong.R;

class StartMainRunnable implements Runnable {  
	  StartMainRunnable(SwitchViewDemoActivity act){
		  activity=act;
	  }
	 final SwitchViewDemoActivity activity;
	 
     @Override  
     public void run() {  
    	 Intent intent = new Intent(activity,MainActivity.class);
         activity.startActivity(intent);
         activity.finish();
         activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
     }  
 }
