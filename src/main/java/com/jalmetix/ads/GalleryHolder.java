/*
 * Keeps the state of one gallery view: its ViewPager, JZADGallery, Handler and auto-scroll
 * TimerManager, plus plain values for position, size, offset, title and imageUrl. Fields start at
 * null or zero and are filled only through setters. Nothing here checks or links them to each
 * other. startAutoScroll is the only method with behaviour, and it relies on setAutoScroller and
 * setImageUrl having been called first.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.jalmetix.common.component.JZADGallery;

public final class GalleryHolder {
    private int position;
    private int size;
    private Handler handler;
    /**
     * Set this before startAutoScroll. Whatever is stored, including null or a value left from an
     * earlier gallery, is passed unchanged to TimerManager.start.
     */
    private String imageUrl;
    private ViewPager pager;
    private JZADGallery gallery;
    private int offset;
    private String title;
    private TimerManager autoScroller;

    /**
     * Resumes this gallery's timer (imageUrl holds its id), as TouchFlushListener does. Does nothing
     * when no autoScroller has been set.
     */
    public final void startAutoScroll() {
        if (this.autoScroller != null) {
            this.autoScroller.start(this.imageUrl);
        }
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public final void setGallery(JZADGallery gallery) {
        this.gallery = gallery;
    }

    public final void setAutoScroller(TimerManager autoScroller) {
        this.autoScroller = autoScroller;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final JZADGallery getGallery() {
        return this.gallery;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final TimerManager getAutoScroller() {
        return this.autoScroller;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getPosition() {
        return this.position;
    }

    public final ViewPager getPager() {
        return this.pager;
    }
}
