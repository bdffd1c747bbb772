/*
 * Process-wide setup run once before any activity: turns off TCAgent's log output before
 * initialising it, prepares the menu database through MenuDatabaseHelper, and configures the
 * shared ImageLoader singleton whose options SearchActivity builds on.
 */
package com.meltelio.android.weiyong;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.db.MenuDatabaseHelper;

public class MyApplication extends Application {

	public static void initImageLoader(Context context) {
		// Loads on threads below normal priority, keeps one size per image in memory, names disc
		// cache files by MD5 hash and serves the newest requests first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// Initialize the image loader with the configuration.
		ImageLoader.getInstance().init(config);
	}

    @Override
	public void onCreate() {
		super.onCreate();
        // 关闭TalkingData日志输出
        TCAgent.LOG_ON = false;
		// 初始化TalkingData接口
		TCAgent.init(this);
        // Done here so it has run before any activity opens the database.
        new MenuDatabaseHelper().ensureDatabaseCopied(getApplicationContext());
        initImageLoader(getApplicationContext());
	}
}
