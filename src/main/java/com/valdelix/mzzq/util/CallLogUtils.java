package com.valdelix.mzzq.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Labels of the dial-pad search results.
 */
public final class CallLogUtils {

	/**
	 * Shows label (followed by "-" and suffix when there is one) with the typed query highlighted.
	 * digits is the T9 form of the shown text, character for character, and locates the query in
	 * it; without digits the query is looked up in the text itself (a number match). mode is the
	 * match rank of the entry.
	 */
	public static CharSequence formatLabel(String label, String suffix, String query, String digits, int mode) {
		String shown = suffix == null ? label : label + "-" + suffix;
		if (shown == null) {
			return "";
		}
		SpannableStringBuilder text = new SpannableStringBuilder(shown);
		if (!CommonUtils.isNullOrEmpty(query)) {
			int start = digits != null ? digits.indexOf(query) : shown.indexOf(query);
			if (start >= 0 && start + query.length() <= shown.length()) {
				text.setSpan(new ForegroundColorSpan(Color.rgb(0xE0, 0x70, 0x20)), start,
						start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return text;
	}
}
