/*
 * Sorts RequestConfig items in ascending order of separator. Comparing 3 with 5 returns -2, so the
 * first item sorts earlier.
 */
package com.valdelix.ui.call;

import java.util.Comparator;

import com.valdelix.mzzq.data.RequestConfig;

final class ContactSortComparator implements Comparator {

	public final int compare(Object lhs, Object rhs) {
		RequestConfig a = (RequestConfig) lhs;
		RequestConfig b = (RequestConfig) rhs;
		return a.separator - b.separator;
	}
}
