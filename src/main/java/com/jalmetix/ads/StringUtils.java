/*
 * Checks strings for null or placeholder values: isValid also rejects the empty JSON forms "[]"
 * and "{}", while isUsable does not.
 */
package com.jalmetix.ads;

public final class StringUtils {

	// 判断字符串是否有效。
	// 过滤掉 null、空字符串、文本"null"、"[]" 和 "{}"
	public static boolean isValid(String s) {

		// Only "null" ignores case, so "NULL" fails while " []" with a leading space passes.
		if (s == null || "".equals(s) || "null".equalsIgnoreCase(s) || "[]".equals(s) || "{}".equals(s)) {

			return false;
		} else {

			return true;
		}
	}

	// 判断字符串是否可用。
	// 仅过滤掉 null、空字符串、文本"null"
	public static boolean isUsable(String s) {

		if (s == null || "".equals(s) || "null".equalsIgnoreCase(s)) {

			return false;
		} else {

			return true;
		}
	}
}
