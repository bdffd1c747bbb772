package com.meltelio.android.weiyong;

import android.app.Application;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.meltelio.android.db.MenuDatabaseHelper;

public class MyApplication extends Application {

	public static void initImageLoader(Context context) {
		com.a.a.b.h config = new com.a.a.b.j(
				context).a(Thread.NORM_PRIORITY - 2)
				.a()
				.a(new com.a.a.a.a.b.c())
				.a(com.a.a.b.a.k.LIFO)
				.b()
				.c();
		// Initialize the image loader with the configuration.
		com.a.a.b.g.a().a(config);
	}

    @Override
	public void onCreate() {
		super.onCreate();
        // 关闭TalkingData日志输出
        TCAgent.LOG_ON = false;
		// 初始化TalkingData接口
		TCAgent.init(this);
        new MenuDatabaseHelper().ensureDatabaseCopied(getApplicationContext());
        initImageLoader(getApplicationContext());
	}
}
