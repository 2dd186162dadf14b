/*
 * Starts a search from a tapped keyword suggestion. It sets search mode 1, so a later back press
 * returns to the keyword view instead of closing the screen. The clicked view must be a TextView,
 * and its text goes to both the input field and the keyword. It shows the loading view and runs
 * the search on a new thread, reading the keyword from the activity.
 */
package com.jalmetix.ads;

import android.view.View;
import android.widget.TextView;

import com.jalmetix.appshop.views.JZADSearchActivity;

// 定义一个名为SuggestionClickListener的类，实现了View.OnClickListener接口，用于处理搜索建议点击事件
public final class SuggestionClickListener implements View.OnClickListener {
	
	// 定义一个JZADSearchActivity类型的final变量activity，用于存储搜索活动实例
	final JZADSearchActivity activity;
	
	// 构造函数，接受一个JZADSearchActivity参数，并将其分配给activity变量
	public SuggestionClickListener(JZADSearchActivity activity) {
		this.activity = activity;
	}
	
	// 重写onClick方法，当搜索建议被点击时，执行以下操作
	public final void onClick(View v) {
		// 设置搜索模式为1
		JZADSearchActivity.setSearchMode(activity, 1);
		// 隐藏关键字列表
		JZADSearchActivity.getKeywordFlow(activity).setVisibility(View.GONE);
		// 显示加载动画
		JZADSearchActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
		// 获取当前点击的搜索建议文本
		String keyword = ((TextView)v).getText().toString();
		// 将搜索建议文本设置到搜索输入框中
		JZADSearchActivity.getSearchInput(activity).setText(keyword);
		// 设置搜索关键字
		JZADSearchActivity.setKeyword(activity, keyword);
		// 开启线程执行搜索任务
		new Thread(new SuggestionSearchTask(this)).start();
	}
}
