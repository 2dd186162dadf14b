/*
 * Ties list scrolling to the owner's collector and paging. Scrolling pauses the collector, and an
 * idle stop resumes it for the visible range. Reaching the end while loadState is 1 starts the
 * next page.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滚动侦听器
 *
 */
final class InterestScrollListener implements AbsListView.OnScrollListener {
    private ItemListController owner;

    InterestScrollListener(ItemListController ownerfragment) {
        this.owner = ownerfragment;
    }

    /**
     * 记忆浏览数量
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        // 记忆列表将要显示数量
        owner.pendingCount = firstVisibleItem + visibleItemCount - 1 -1;
    }

    /**
     * 根据滚动状态处理
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        int itemCount = this.owner.listAdapter.getCount();
        if (scrollState == SCROLL_STATE_IDLE) { // 滚动已停止
            // At the top of the list this gives -1.
            int firstItem = this.owner.listView.getFirstVisiblePosition() -1; // 首部为空项，要去掉
            int lastItem = this.owner.listView.getLastVisiblePosition();
            // Clamps lastItem to the item count, for example position 21 with 20 items becomes 20.
            if (lastItem >= this.owner.listAdapter.getCount()) {
				lastItem = this.owner.listAdapter.getCount();
			}
            this.owner.collector.setSizeRange(firstItem, lastItem);
            this.owner.collector.resume();

            // 查看是否需要往后请求
            if ((this.owner.pendingCount >= itemCount)
                    && (this.owner.loadState == 1)) {
                if (this.owner.loadedCount < this.owner.maxCount) { // 还有没加载的
                    this.owner.loadMoreButton
                            .setText("\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026");
                    this.owner.loadProgress.setVisibility(View.VISIBLE);
                    ItemListController.startLoadMore(this.owner);
                }
            }
            // 正在滚动时暂停处理
        } else if ((scrollState == SCROLL_STATE_FLING)
                || (scrollState == SCROLL_STATE_TOUCH_SCROLL)) {
            this.owner.collector.pause();
        }

    }
}
