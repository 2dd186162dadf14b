/*
 * On message code 7, passes the navigation activity's rechargeAmounts list to showAmounts; a null
 * or empty list is skipped and the shown amounts stay unchanged.
 */
package com.valdelix.app.ui.recharge;

import android.os.Handler;
import android.os.Message;

final class NavigationHandler extends Handler {
	private PrepaidNavigationActivity activity;

	NavigationHandler(PrepaidNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 7:
			if (activity.rechargeAmounts != null && activity.rechargeAmounts.size() > 0) {
				String temp = "ais===" + activity.rechargeAmounts.size();
				activity.showAmounts(activity.rechargeAmounts);
			}
			break;
		}

	}

}
