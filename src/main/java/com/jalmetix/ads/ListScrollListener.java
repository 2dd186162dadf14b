/*
 * Adds load-more paging to the result list. Each scroll records the index of the last visible row.
 * When scrolling stops with that index equal to the adapter's item count and the loading flag at
 * 1, it shows the loading text and progress and starts the next load.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.AbsListView;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 列表滚动监听器类
public final class ListScrollListener implements AbsListView.OnScrollListener {

	private JZADSearchActivity activity;

	// 构造方法，传入 JZADSearchActivity 实例
	public ListScrollListener(JZADSearchActivity activity) {
		this.activity = activity;
	}

	// 滚动时触发的回调方法，用于记录最后一个可见列表项的索引
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first visible row 16 with 5 rows visible stores 20.
		JZADSearchActivity.setSelectedIndex(activity, firstVisibleItem + visibleItemCount - 1);
	}

	// 滚动状态改变时触发的回调方法，用于处理加载更多数据的逻辑
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is the idle state. With 20 adapter items the stored index must be 20, one past
		// the last item's index 19.
		int totalItemCount = activity.resultAdapter.getCount();
		// 当滚动停止、记录的索引等于列表项数量且加载标志为1时，触发加载更多数据的逻辑
		if (scrollState == 0 && JZADSearchActivity.getSelectedIndex(activity) == totalItemCount && JZADSearchActivity.getLoadingFlag(activity) == 1) {
			JZADSearchActivity.getLoadMoreButton(activity).setText("\u4e00\u5c0f\u6ce2\u6570\u636e\u6b63\u5728\u9760\u8fd1\u2026\u2026"); // 更新加载按钮文本
			JZADSearchActivity.getLoadMoreProgress(activity).setVisibility(View.VISIBLE); // 显示加载进度条
			JZADSearchActivity.startLoadMore(activity); // 开始加载更多数据
		}
	}
}
