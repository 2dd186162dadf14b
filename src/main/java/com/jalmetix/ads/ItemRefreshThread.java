package com.jalmetix.ads;

/************************************************************************
 * * 列表更新检查
 ************************************************************************/

final class ItemRefreshThread extends Thread {
	/** 列表控制器 **/
	private ItemListController item;

	/***********************************************************************
	 * * 构造函数
	 * @param i 列表控制器
	 ***********************************************************************/

	ItemRefreshThread(ItemListController i) {
		item = i;
	}

	/***********************************************************************
	 * * 列表更新检查
	 ***********************************************************************/

	public final void run() {
		// Runs the controller's loadMoreData on its own thread, one pass per start. Android views
		// must not be changed from this thread.
		ItemListController.loadMoreData(item);
	}
}
