/*
 * Retry handler for the search screen. It hides the keyword, no-network and no-download views and
 * shows the loading view. It then starts a SearchThread, which reloads the keywords or repeats the
 * search depending on the mode. The views change before the thread starts, so the loading view is
 * in front during the reload.
 */
package com.jalmetix.ads;

import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 重试按钮点击监听器
public final class ResetClickListener implements View.OnClickListener {

	final JZADSearchActivity activity;

	// 构造函数，接收一个JZADSearchActivity参数
	public ResetClickListener(JZADSearchActivity activity) {
		this.activity = activity;
	}

	// 重写onClick方法，当按钮被点击时，执行以下操作
	public final void onClick(View v) {
		// 隐藏关键字流视图
		JZADSearchActivity.getKeywordFlow(activity).setVisibility(View.GONE);
		// 隐藏无网络视图
		JZADSearchActivity.getNoNetView(activity).setVisibility(View.GONE);
		// 隐藏无下载视图
		JZADSearchActivity.getNoDownloadView(activity).setVisibility(View.GONE);
		// 显示加载视图
		JZADSearchActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
		// 开启一个线程重新加载
		new SearchThread(this).start();
	}
}
