/*
 * Holds app-wide settings as statics: share texts, a mobile base URL, the storage path, the parsed
 * SDK level, a contact-query mode chosen from that level, and content provider URIs for phones,
 * contacts and the preferred APN.
 */
package com.valdelix.mzzq.config;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.valdelix.mzzq.util.CommonUtils;

public final class AppConfig2 {

	public static String shareMessage = "我正在使用拇指赚钱，打电话不用钱喔，快登录下载吧";
	public static String shareText = "这个软件很赞，动动手就能立即免费打电话，又能赚话费、换Q币，还送钱给你用喔，你也来下载一个吧  ";
	public static String mobileBaseUrl = "http://m.demo-app.example/";

	public static final String externalStorageDir = Environment
			.getExternalStorageDirectory() + "";
	/**
	 * 调试开关
	 */
	private static boolean debugEnabled = true;
	public static final int sdkVersion = CommonUtils.parseInt(Build.VERSION.SDK);
	public static int phoneQueryMode;
	/** Where ContactUploader saves numbers: 0, the device's own contacts. */
	public static int uploadType = 0;
	static {
		if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			phoneQueryMode = 2;
		} else {
			phoneQueryMode = 4;
		}
	}
	public static final Uri phoneUri = Uri.parse("content://com.android.contacts/data/phones");
	public static final Uri contactsUri = Uri.parse("content://com.android.contacts/contacts");
	public static final Uri apnUri = Uri.parse("content://telephony/carriers/preferapn");
}
