/*
 * Hands a list to AdUtils.fetchAdsBatch with the controller's activity on a background thread,
 * then empties that same list.
 */
package com.jalmetix.ads;

import java.util.List;

/*************************************************************************
 * * 资源列表处理线程 <br>
 ************************************************************************/

final class SaveListThread extends Thread {
	/** 页面控制器 **/
	private ItemListController item;
	/** 要处理的资源列表 **/
	private List list;

	/***********************************************************************
	 * * 构造函数
	 * @param s 页面控制器
	 * @param l 要处理的资源列表
	 ***********************************************************************/

	SaveListThread(ItemListController s, List l) {
		item = s;
		list = l;
	}

	/***********************************************************************
	 * * 处理资源列表后清空
	 ***********************************************************************/

	public final void run() {
		AdUtils.fetchAdsBatch(item.activity, list);
		// The list object is the one passed in, so the creator's reference is empty after run
		// finishes. It should not be modified during the batch call.
		list.clear();
	}
}
