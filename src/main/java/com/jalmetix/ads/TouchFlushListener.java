/*
 * On any touch, calls start with each registered gallery holder's image URL on that holder's
 * auto-scroller, skipping holders without one. It then empties the shared DownloadRegistry gallery
 * map, so each registration is started only once. Returning false leaves the touch unconsumed, so
 * the view's own handling still runs.
 */
package com.jalmetix.ads;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

final class TouchFlushListener implements View.OnTouchListener
{
    private ItemListController presenter;
    
    TouchFlushListener(final ItemListController presenter) {
        super();
        this.presenter = presenter;
    }
    
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (DownloadRegistry.galleryHolders != null && !DownloadRegistry.galleryHolders.isEmpty()) {
            for (final Map.Entry<String, GalleryHolder> entry : DownloadRegistry.galleryHolders.entrySet()) {
                final GalleryHolder galleryHolder = entry.getValue();
                if (galleryHolder != null && galleryHolder.getAutoScroller() != null) {
                    galleryHolder.getAutoScroller().start(galleryHolder.getImageUrl());
                }
            }
            DownloadRegistry.galleryHolders.clear();
        }
        return false;
    }
}
