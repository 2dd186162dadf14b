package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;

/************************************************************************
 * * 应用推荐位点击事件
 ************************************************************************/

final class ItemClickListener implements View.OnClickListener {
	final RecommendListAdapter owner;
	final AdItem item;

	ItemClickListener(RecommendListAdapter recommendlistadapter, AdItem adItem) {
		owner = recommendlistadapter;
		item = adItem;
	}

	public final void onClick(View view) {
		// clickEnabled is shared and cleared on the first tap, so only one tap opens details. This
		// class never sets it back.
		if (EncodingConfig.getInstance().clickEnabled) {
			EncodingConfig.getInstance().clickEnabled = false;
			Activity activity = owner.activity;
			AdItem bean = item;
			String s = "55";
			AdUtils.openDetailActivity(activity, bean, s);
			(new ItemReportThread(this)).start();
		}
	}
}
