/*
 * Orders DownloadInfo items by getFileName in reverse natural order, e.g. "b" before "a"; any
 * other type throws ClassCastException.
 */
package com.valdelix.ui.call;

import java.util.Comparator;

import com.valdelix.mzzq.data.DownloadInfo;

final class ContactComparator implements Comparator {

    @Override
	public final int compare(Object o1,Object o2) {
    	DownloadInfo User1 = (DownloadInfo) o1;
    	DownloadInfo User2 = (DownloadInfo) o2;
   
        return User2.getFileName().compareTo(User1.getFileName());
    }  
}
