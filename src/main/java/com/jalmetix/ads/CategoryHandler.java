/*
 * Handles the messages that CategoryPage sends while it loads categories, and updates the page's
 * views and lists directly through its package-visible fields. Message 33 turns categoryResponse's
 * menus into tab names and intents, then builds the pager and tabs. Message -33 falls back to
 * cached categories, which in turn sends 33 or -333. Message -333 hides loading and shows either
 * the no-network or the no-data view. Because it extends Handler, handleMessage runs on the thread
 * of the Looper it was created on.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Iterator;
import java.util.List;

/**
 * 分类页面handler
 *
 */
final class CategoryHandler extends Handler {

	/**
	 * The page whose fields this handler reads and writes; it is set once, in the constructor.
	 */
	private CategoryPage page;

	CategoryHandler(CategoryPage categoryPage) {
		this.page = categoryPage;
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 33 expects categoryResponse to be already set by loadCategories or
		// loadCachedCategories.
		if (msg.what == 33) {
			List list = this.page.categoryResponse.getMenus();
			if (list != null && list.size() > 0) {
				Iterator iterator = list.iterator();
				while (iterator.hasNext()) {
					MenuItem2 menu = (MenuItem2) iterator.next();
					// Names and intents are appended at the same index, so menuNames.get(i) and
					// menuIntents.get(i) describe the same menu; setupViewPager relies on this
					// pairing.
					this.page.menuNames.add(menu.getMenuName());	// menuName
					Intent intent = new Intent();
					intent.putExtra("menuid", menu.getMenuId());	// menuId
					intent.putExtra("menuname", menu.getMenuName());
					intent.putExtra("menutype", menu.getMenuType());
					this.page.menuIntents.add(intent);
				}
				// The pager is set up first because the tab click listeners built next call
				// viewPager.setCurrentItem. A second 33 message would append duplicate names and
				// intents to the lists.
				this.page.setupViewPager(this.page.menuNames, this.page.menuIntents);
				this.page.buildMenuTabs(this.page.menuNames);
				this.page.loadingView.setVisibility(View.GONE);
			} else {
				this.page.loadingView.setVisibility(View.GONE);
				this.page.noDataView.setVisibility(View.VISIBLE);
			}
		} else if (msg.what == -33) {
			// Reloads from the local cache; that method sends 33 when cached default menus exist,
			// otherwise -333.
			this.page.loadCachedCategories();
		} else if (msg.what == -333) {
			this.page.loadingView.setVisibility(View.GONE);
			String netState = PushUtils.getNetworkType(this.page.activity);
			// The network type string is compared exactly; any other value is treated as
			// connected, so the no-data view is shown instead.
			if (netState.equals("_NO_NETWORK")) {
				this.page.noNetView.setVisibility(View.VISIBLE);
				this.page.noDataView.setVisibility(View.GONE);
			} else {
				this.page.noNetView.setVisibility(View.GONE);
				this.page.noDataView.setVisibility(View.VISIBLE);
			}
		}
	}
}
