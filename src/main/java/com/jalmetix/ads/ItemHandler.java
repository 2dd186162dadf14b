/*
 * Handles result codes for an ItemListController on this handler's thread and updates the
 * controller's state and views. The 44, 444 and 4444 codes set selectedIndex to 1 and show "db"
 * data, while -44 resets selectedIndex to 0. Code 33 shows "service" data, and -33 may show an
 * empty or no-network state and then refreshes the list. Codes 55 and -55 end a load-more as
 * success or failure.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/************************************************************************
 * * 列表行为处理
 ************************************************************************/

final class ItemHandler extends Handler {
	/** 列表控制器 **/
	private ItemListController item;

	/***********************************************************************
	 * * 构造函数
	 * @param i 页面控制器
	 ***********************************************************************/

	ItemHandler(ItemListController i) {
		item = i;
	}

	/***********************************************************************
	 * * 行为处理
	 ***********************************************************************/

	public final void handleMessage(Message msg) {
		if (msg.what == 44 || msg.what == 444 || msg.what == 4444) {
			item.selectedIndex = 1;
			// msg.what is passed on unchanged along with the source "db", so showFirstData
			// receives which of the three codes arrived.
			ItemListController.showFirstData(item, "db", msg.what);
		} else if (msg.what == -44) {
			item.selectedIndex = 0;
		} else if (msg.what == 33) {
			ItemListController.showFirstData(item, "service", msg.what);
		} else if (msg.what == -33) {
			// The empty-state views switch only while selectedIndex is 0. A -33 after a 44-family
			// message leaves them as they are, but the list is refreshed either way.
			if (item.selectedIndex == 0) {
				item.loadingView.setVisibility(View.GONE);
				String networkType = AdUtils.getNetworkType(item.activity);
				// Only the exact value "_NO_NETWORK" shows the no-network view. Any other network
				// type shows the no-data view instead.
				if (networkType.equals("_NO_NETWORK")) {
					item.noNetView.setVisibility(View.VISIBLE);
					item.noDataView.setVisibility(View.GONE);
				} else {
					item.noNetView.setVisibility(View.GONE);
					item.noDataView.setVisibility(View.VISIBLE);
				}
			}
			item.refreshAdapter();
		} else if (msg.what == 55) {
			ItemListController.onLoadMoreFinished(item, "succ");
		} else if (msg.what == -55) {
			ItemListController.onLoadMoreFinished(item, "fail");
		}
	}
}
