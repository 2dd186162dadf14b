package com.valdelix.mzzq.ui;

import android.os.Bundle;

import com.valdelix.mzzq.config.AppConfig2;

/**
 * Builds the share parameters and hands them to the share call, together with the main activity
 * taken from FrameManager.
 */
final class ShareRunnable implements Runnable {
	private MoreShareMakeCoinView view;

	ShareRunnable(MoreShareMakeCoinView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		Bundle params = new Bundle();
		params.putString("title", "分享拇指赚钱");
		params.putString("imageUrl", "");
		params.putString("targetUrl", this.view.shareUrl);
		params.putString("summary", AppConfig2.shareText);
		params.putString("site", "拇指赚钱YOUR_APP_ID");
		params.putString("appName", "拇指赚钱");

		// Nothing is shared while FrameManager has no instance, for example after release().
		FrameManager localFrameManager = FrameManager.instance;
		if (localFrameManager != null)
			MoreShareMakeCoinView.tencent.a(
					localFrameManager.getMainActivity(), params,
					new ShareListener(this.view));
	}
}
