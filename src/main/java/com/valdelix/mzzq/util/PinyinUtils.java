package com.valdelix.mzzq.util;

/**
 * Pinyin key helpers for the dial-pad search.
 */
public final class PinyinUtils {

	private static final String T9_KEYS = "22233344455566677778889999";

	/**
	 * Replaces each Latin letter by its phone-keypad digit (a-c 2 ... w-z 9), in either case, and
	 * keeps every other character, so "ZS-ZhangSan" becomes "97-94264726".
	 */
	public static String toT9Digits(final String text) {
		if (text == null) {
			return null;
		}
		StringBuilder digits = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			char lower = Character.toLowerCase(c);
			digits.append(lower >= 'a' && lower <= 'z' ? T9_KEYS.charAt(lower - 'a') : c);
		}
		return digits.toString();
	}
}
