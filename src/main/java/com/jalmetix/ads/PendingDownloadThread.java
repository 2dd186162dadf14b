/*
 * Scans DownloadRegistry's holder map on its own thread for gallery holders whose title equals the
 * id of ClickState's selected item. Each match has its auto-scroller timer stopped for its image
 * URL. Afterwards the map entries keyed by those URLs are removed.
 */
package com.jalmetix.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class PendingDownloadThread extends Thread {
    private DetailStartRunnable starter;

    PendingDownloadThread(DetailStartRunnable starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        // 处理登记表中与当前选中项匹配的待处理项
        if ((DownloadRegistry.holders != null) && (!DownloadRegistry.holders.isEmpty())) {
            // Matched URLs are collected first, so the map is not changed while its entry iterator
            // is in use.
            List holderList = new ArrayList();
            Iterator iterator = DownloadRegistry.holders.entrySet().iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry holderEntry = (Map.Entry) iterator.next();
                GalleryHolder holder = (GalleryHolder) holderEntry.getValue();
                // Null values and holders without an auto-scroller are skipped. An unusable title,
                // or no selected item, never matches.
                if ((holder != null) && (holder.getAutoScroller() != null)) {
                    String title = holder.getTitle();
                    // 与当前选中项的id匹配时回调处理
                    if (StringUtils.isUsable(title) && (ClickState.getInstance().selectedItem != null)&&title
                            .equals(ClickState.getInstance().selectedItem.getId())) {
                        holder.getAutoScroller().killTimer(holder.getImageUrl());
                        // 记录已处理的项
                        holderList.add(holder.getImageUrl());
                    }
                }
            } while (true);
            // 从登记表中移除已处理的项
            if (holderList.size() > 0) {
                for (Iterator iter = holderList.iterator(); iter.hasNext(); ) {
                    // Removal uses the image URL as the key, so nothing is removed for a holder
                    // stored under another key.
                    DownloadRegistry.holders.remove(iter.next());
                }
            }
        }
    }
}
