package com.valdelix.mzzq.alipay;

/**
 * 支付宝商户参数, 由支付订单请求(100060)返回后填入
 */
public final class AlipayConfig {
	public static String partner = "";
	public static String seller = "";
	// 商户私钥, PKCS8 格式, Base64 编码
	public static String sellerKey = "";
	// 支付宝公钥
	public static String alipayKey = "";
}
