/*
 * Background thread that writes a batch of click reports through `MenuLoader.insertClickLogs`,
 * using the activity of the listener's host, and then empties the batch.
 */
package com.jalmetix.ads;

import java.util.List;

// 用来保存列表中点击记录的线程.
final class ListSaveThread extends Thread {
	// 列表.
	private List items;
	// 所属的点击监听器.
	private AdItemClickListener owner;
	ListSaveThread(AdItemClickListener owner, List items){
		this.owner = owner;
		this.items = items;
	}
	@Override
	public void run() {
		new MenuLoader(owner.owner.activity).insertClickLogs(items);
		// 清空列表.
		items.clear();
	}
}
