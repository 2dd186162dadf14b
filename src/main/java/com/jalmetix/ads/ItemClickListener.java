package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;

/************************************************************************
 * * 应用推荐位点击事件
 ************************************************************************/

final class ItemClickListener implements View.OnClickListener {
	final RecommendListAdapter owner;
	final MenuItem2 item;

	ItemClickListener(RecommendListAdapter recommendlistadapter, MenuItem2 adItem) {
		owner = recommendlistadapter;
		item = adItem;
	}

	public final void onClick(View view) {
		// ClickState.clickable is shared and cleared on the first tap, so only one tap opens details. This
		// class never sets it back.
		if (ClickState.getInstance().clickable) {
			ClickState.getInstance().clickable = false;
			Activity activity = owner.activity;
			MenuItem2 bean = item;
			String s = "55";
			AdUtils.openDetailActivity(activity, bean, s);
			(new ItemReportThread(this)).start();
		}
	}
}
