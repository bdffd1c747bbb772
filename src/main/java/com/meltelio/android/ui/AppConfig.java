package com.meltelio.android.ui;

public class AppConfig {
	public static String uid = "";
	// 当前搜索的 uuid，点击上报时带上
	public static String uuid = "";
	// 服务地址
	public static String serviceUrl = "http://203.0.113.10:8080/service";
}
