package com.valdelix.mzzq.config;

/**
 * Session values of the signed-in member, shared by the screens and the server tasks.
 */
public final class AppConfig {

	public static String memberId;
	public static String memberCode;
	public static String password;
	public static String nickname;
	public static String phone;
	public static String imsi;
	public static String vosName;
	public static String vosPwd;
	public static String subscriberId;

	// balance and level from userCenter 10009
	public static String coinBalance = "";
	public static String memberLevel;
	public static String expireDays;

	// sent with every request as vercode and nt
	public static String versionCode;
	public static String networkTypeName;

	public static boolean hasUpdate;
	public static String updateUrl;

	public static String appName;
	public static String hintText;
	public static boolean hasNewMessage;
	public static boolean messageChecked;
	public static boolean showMessageNotice;
}
