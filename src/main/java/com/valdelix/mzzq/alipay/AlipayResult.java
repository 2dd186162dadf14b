package com.valdelix.mzzq.alipay;

/**
 * 支付结果 "resultStatus={..};memo={..};result={..}", 9000 为支付成功
 */
public final class AlipayResult {
	private String resultStatus;

	public AlipayResult(String result) {
		resultStatus = valueOf(result, "resultStatus=");
	}

	private static String valueOf(String result, String key) {
		int start = result.indexOf(key + "{");
		if (start < 0) {
			return null;
		}
		start += key.length() + 1;
		int end = result.indexOf("}", start);
		return end < 0 ? null : result.substring(start, end);
	}

	public boolean isSuccess() {
		return "9000".equals(resultStatus);
	}
}
