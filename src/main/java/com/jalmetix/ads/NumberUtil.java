package com.jalmetix.ads;

/** Whether a text is a whole number (digits, with an optional minus sign). */
public final class NumberUtil {

	public static boolean isNumeric(String text) {
		return text != null && text.matches("-?\\d+");
	}
}
