/*
 * Delayed-start task that starts a `RefreshThread` to reload the category page's data.
 */
package com.jalmetix.ads;

// 加载页签的延迟加载线程.
final class PageLoadRunnable implements Runnable
{
	// 所属的广告浏览界面.
	final CategoryPage owner;
	PageLoadRunnable(CategoryPage owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		// 刷新数据.
		new RefreshThread(this).start();
	}
}
