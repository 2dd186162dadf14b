/*
 * Turns result codes for an InterestPresenter into view changes on the handler's thread. Codes 33
 * and 22 hide the loading view and show the menus, and -33 falls back to cached menus. Code -22
 * hides the loading view and shows either a no-network or a no-data view, depending on
 * AdUtils.getNetworkType.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/************************************************************************
 * * 推荐搜索内嵌页面行为后置处理
 ************************************************************************/

final class PageHandler extends Handler {
	/** 页面对象 **/
	private InterestPresenter owner;

	/***********************************************************************
	 * * 构造函数
	 * @param p 页面对象
	 ***********************************************************************/

	PageHandler(InterestPresenter p) {
		owner = p;
	}

	/***********************************************************************
	 * * 处理行为
	 ***********************************************************************/

	public final void handleMessage(Message msg) {
		if (msg.what == 33 || msg.what == 22) {
			if (owner.loadingView != null) {
				owner.loadingView.setVisibility(View.GONE);
			}
			InterestPresenter.showMenus(owner);
		} else if (msg.what == -33) {
			InterestPresenter.loadCachedMenus(owner);
		} else if (msg.what == -22) {
			// Unlike the 33/22 branch, this does not check loadingView for null, so it must be set
			// before -22 arrives.
			owner.loadingView.setVisibility(View.GONE);
			String networkType = AdUtils.getNetworkType(owner.activity);
			// Only the exact value "_NO_NETWORK" counts as offline. Any other type shows the
			// no-data view.
			if (networkType.equals("_NO_NETWORK")) {
				owner.noNetView.setVisibility(View.VISIBLE);
				owner.noDataView.setVisibility(View.GONE);
			} else {
				owner.noNetView.setVisibility(View.GONE);
				owner.noDataView.setVisibility(View.VISIBLE);
			}
		}
	}
}
