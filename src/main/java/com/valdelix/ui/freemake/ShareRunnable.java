/*
 * Builds a Bundle of share fields, including the activity's targetUrl and the current
 * AppConfig2.shareText as the summary, and passes it with a ShareUiListener to the static shareApi
 * of ShareMakeCoinActivity.
 */
package com.valdelix.ui.freemake;

import android.os.Bundle;

import com.valdelix.mzzq.config.AppConfig2;

/**
 * Builds the share bundle and starts sharing.
 */
final class ShareRunnable implements Runnable {
	private ShareMakeCoinActivity activity;

	/**
	 * Instantiates a new share runnable.
	 */
	ShareRunnable(ShareMakeCoinActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		Bundle bundle = new Bundle();
		bundle.putString("title", "分享拇指赚钱");
		bundle.putString("imageUrl", "");
		bundle.putString("targetUrl", activity.targetUrl);
		// Read when run is called, so it holds whatever ShareContentHandler last stored.
		bundle.putString("summary", AppConfig2.shareText);
		bundle.putString("site", "拇指赚钱YOUR_QQ_APP_ID");
		bundle.putString("appName", "拇指赚钱");
		ShareMakeCoinActivity.shareApi.a(activity, bundle, new ShareUiListener(activity));
	}

}
