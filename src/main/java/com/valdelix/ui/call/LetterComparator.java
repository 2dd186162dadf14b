/*
 * Orders RequestConfig objects by separator character code, so '#' (35) comes before 'A' (65).
 * Subtracting two chars cannot overflow an int.
 */
package com.valdelix.ui.call;

import com.valdelix.mzzq.data.RequestConfig;

import java.util.Comparator;

final class LetterComparator implements Comparator {
	public final int compare(Object o1, Object o2) {
		RequestConfig r1 = (RequestConfig) o1;
		RequestConfig r2 = (RequestConfig) o2;
		return r1.separator - r2.separator;
	}
}
