/*
 * Background thread that hands the given list to PushUtils.fetchAds and then empties it, so the
 * caller's list is cleared afterwards.
 */
package com.jalmetix.ads;

import java.util.List;

/**
 * 列表清空线程
 * 
 */
final class ListClearThread extends Thread{

	private PushDialogHost host;

	private List items;

	ListClearThread(PushDialogHost host, List push) {
		this.host = host;
		this.items = push;
	}

	/**
	 * 处理列表后清空
	 */
	public final void run() {
		PushUtils.fetchAds(host.activity, items);
		items.clear();
	}
}
