/*
 * Handles the back button of the search screen by first hiding the soft keyboard from whichever
 * view has focus, then choosing between closing the screen and undoing a search. The search mode
 * stored on JZADSearchActivity decides which. In mode 0 the keyword view is already in front, so
 * the host activity finishes. Any other mode shows the keyword view again and hides the result
 * views.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 按钮点击事件监听器
public final class BackClickListener implements View.OnClickListener {
	
	// 搜索页面实例
	private JZADSearchActivity activity;

	// 构造函数，传入搜索页面实例
	public BackClickListener(JZADSearchActivity activity) {
		this.activity = activity;
	}

	// 重写onClick方法，处理按钮点击事件
	public final void onClick(View v) {
		// 判断当前是否有获取焦点的控件
		if (JZADSearchActivity.getHostActivity(activity).getCurrentFocus() != null) {
			// 获取输入法管理器实例
			InputMethodManager inputMethodManager = (InputMethodManager) JZADSearchActivity.getHostActivity(activity)
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 隐藏输入法
			inputMethodManager.hideSoftInputFromWindow(JZADSearchActivity.getHostActivity(activity).getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// If the pause is interrupted, the catch still finishes the host activity, so a back press
		// in mode 0 closes the screen either way.
		try {
			// 如果搜索模式为0，则结束当前Activity
			if (JZADSearchActivity.getSearchMode(activity) == 0) {
				// 延迟200毫秒
				new Thread();
				// The 200 ms pause runs on the thread that delivered the click, before finish is
				// called.
				Thread.sleep(200L);
				// 结束当前Activity
				JZADSearchActivity.getHostActivity(activity).finish();
			} else {
				// 否则，切换回搜索模式0并显示关键字视图
				JZADSearchActivity.setSearchMode(activity, 0);
				// With the mode now back at 0, the next back press takes the finish branch instead
				// of this one.
				JZADSearchActivity.getKeywordFlow(activity).setVisibility(View.VISIBLE);
				// 隐藏结果列表、无下载视图和无网络视图
				activity.resultList.setVisibility(View.GONE);
				JZADSearchActivity.getNoDownloadView(activity).setVisibility(View.GONE);
				JZADSearchActivity.getNoNetView(activity).setVisibility(View.GONE);
				// 清空关键字
				JZADSearchActivity.setKeyword(activity, "");
				// 更新搜索框文本
				JZADSearchActivity.getSearchInput(activity).setText(JZADSearchActivity.getKeyword(activity));
			}
		} catch (InterruptedException e) {
			JZADSearchActivity.getHostActivity(activity).finish();
			e.printStackTrace();
		}
	}
}
