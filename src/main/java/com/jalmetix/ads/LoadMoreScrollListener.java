/*
 * Scroll listener that loads the next page of comments when the list comes to rest at its last
 * comment.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AbsListView;

/**
 * 评论列表上拉加载更多评论数据
 */
final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    private PushDetailView page;

    LoadMoreScrollListener(PushDetailView detailView) {
        this.page = detailView;
    }

    /**
     * A load starts only when scrolling goes idle, the position stored by onScroll equals the
     * adapter count, and loading is 1. Example: one header, 10 comments, rows from 3 with 9
     * visible give 3 + 9 - 1 - 1 = 10, which equals the count, so the next page loads.
     */
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastItem = page.commentAdapter.getCount();// 评论数量
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && page.retryCount == lastItem && page.loading == 1) {// 最后一个item,末项
            page.loadMoreButton.setText("\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026");// 加载更多评论点击按钮
            page.loadMoreBar.setVisibility(View.VISIBLE);// 显示加载中进度条
            PushDetailView.startLoadMore(page);// 加载下一页评论数据
        }
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Last visible row position with the header rows taken off, kept for onScrollStateChanged
        // to compare.
        page.retryCount = (firstVisibleItem + visibleItemCount - 1) - page.commentList.getHeaderViewsCount();
    }
}
