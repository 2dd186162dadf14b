/*
 * Runs on the worker thread started by SuggestionClickListener and searches for the keyword the
 * activity holds at that moment.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

final class SuggestionSearchTask implements Runnable {

	private SuggestionClickListener owner;

	// 构造函数，接收一个SuggestionClickListener参数
	SuggestionSearchTask(SuggestionClickListener owner) {
		this.owner = owner;
	}
	
	// 重写run方法，在新线程中执行搜索
	public final void run() {
		// 调用SuggestionClickListener的activity的searchKeyword方法，传入搜索关键字
		owner.activity.searchKeyword(JZADSearchActivity.getKeyword(owner.activity));
	}
}
