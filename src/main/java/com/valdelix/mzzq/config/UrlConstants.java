/*
 * Builds the server endpoint URLs once, at class load. Each URL is one of three service prefixes
 * on the API host, followed by a numeric transCode, and TRADE_LIST_URL aliases one of them. Static
 * fields initialise in textual order, so the host must come before baseUrl, baseUrl before the
 * prefixes, and the prefixes before the URLs. Moving a field above its source would make concat
 * run on null and fail class loading.
 */
package com.valdelix.mzzq.config;

public final class UrlConstants {
	/**
	 * Joins the failure text and its error code at class load, which yields one fixed string.
	 */
	public static final String requestFailedMessage = "请求失败，请稍候重试".concat("(错误编码:CP068)");

	private static String apiHost = "http://api.demo-app.example/";
	/**
	 * baseUrl is public and not final, but every prefix and URL below copies its value at class
	 * load. Reassigning it later leaves them unchanged.
	 */
	public static String baseUrl = apiHost.concat("");
	/*用户接口中心*/
	private static String userCenterPrefix = baseUrl.concat("m/userCenter.do?transCode=");
	/*第三方支撑分系统接口*/
	private static String thirdCenterPrefix = baseUrl.concat("t/thirdCenter.do?transCode=");
	/*支付中心*/
	private static String payCenterPrefix = baseUrl.concat("p/payCenter.do?transCode=");
	
	/**
	 * As an example, this is the host, then m/userCenter.do?transCode=, then 10001. The other URLs
	 * differ only in prefix and code.
	 */
	public static final String userCenter10001Url = userCenterPrefix.concat("10001");
	public static final String userCenter10002Url = userCenterPrefix.concat("10002");
	public static final String userCenter10003Url = userCenterPrefix.concat("10003");
	public static final String payCenter10004Url = payCenterPrefix.concat("10004");
	private static String userCenter10005Url = userCenterPrefix.concat("10005");
	public static final String userCenter10006Url = userCenterPrefix.concat("10006");
	public static final String userCenter10007Url = userCenterPrefix.concat("10007");
	public static final String userCenter10009Url = userCenterPrefix.concat("10009");
	public static final String payCenter100010Url = payCenterPrefix.concat("100010");
	public static final String userCenter100011Url = userCenterPrefix.concat("100011");
	public static final String thirdCenter100012Url = thirdCenterPrefix.concat("100012");
	public static final String userCenter100015Url = userCenterPrefix.concat("100015");
	public static final String thirdCenter100016Url = thirdCenterPrefix.concat("100016");
	public static final String userCenter100018Url = userCenterPrefix.concat("100018");
	public static final String userCenter100019Url = userCenterPrefix.concat("100019");
	public static final String userCenter100020Url = userCenterPrefix.concat("100020");
	private static String thirdCenter100021Url = thirdCenterPrefix.concat("100021");
	public static final String thirdCenter100022Url = thirdCenterPrefix.concat("100022");
	private static String thirdCenter100023Url = thirdCenterPrefix.concat("100023");
	public static final String payCenter100040Url = payCenterPrefix.concat("100040");
	public static final String payCenter100060Url = payCenterPrefix.concat("100060");
	public static final String userCenter100070Url = userCenterPrefix.concat("100070");
	private static String userCenter100071Url = userCenterPrefix.concat("100071");
	public static final String userCenter100073Url = userCenterPrefix.concat("100073");
	public static final String userCenter100074Url = userCenterPrefix.concat("100074");
	public static final String userCenter100075Url = userCenterPrefix.concat("100075");
	public static final String userCenter100076Url = userCenterPrefix.concat("100076");
	public static final String userCenter100077Url = userCenterPrefix.concat("100077");
	public static final String userCenter100078Url = userCenterPrefix.concat("100078");
	public static final String userCenter100079Url = userCenterPrefix.concat("100079");
	public static final String thirdCenter100080Url = thirdCenterPrefix.concat("100080");
	public static final String thirdCenter100081Url = thirdCenterPrefix.concat("100081");
	/* 淘币流水账 */
	public static final String TRADE_LIST_URL = userCenter100073Url;
}
