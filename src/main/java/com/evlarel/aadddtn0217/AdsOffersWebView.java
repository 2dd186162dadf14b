package com.evlarel.aadddtn0217;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the offer-wall SDK's missing class (see README). 积分墙: shows the server's offer page; a tapped offer downloads its app
 * (or offers to open it when it is installed already).
 */
public final class AdsOffersWebView extends Activity {
	Context context;
	int retryCount;
	private WebView offersView;
	private AdsOffersDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		dialog = new AdsOffersDialog(this);
		offersView = new WebView(this);
		offersView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				openOffer(Uri.parse(url));
				return true;
			}
		});
		setContentView(offersView);
		reload();
	}

	final void reload() {
		final AdManager publisher = AdManager.instance;
		new AsyncTask<Object, Object, String>() {
			protected String doInBackground(Object... params) {
				String page = HttpUtil.requestUrl("http://ws1.ads-backend.example/Offers?", publisher.baseParams);
				return page != null ? page : HttpUtil.requestUrl("http://ws2.ads-backend.example/Offers?", publisher.baseParams);
			}

			protected void onPostExecute(String page) {
				if (isFinishing()) {
					return;
				}
				if (page == null) {
					dialog.showError();
				} else {
					offersView.loadDataWithBaseURL("http://ws1.ads-backend.example/", page, "text/html", "utf-8", null);
				}
			}
		}.execute();
	}

	private void openOffer(Uri offer) {
		String packageName = offer.getQueryParameter("package");
		String appName = offer.getQueryParameter("app_name");
		if (packageName != null && getPackageManager().getLaunchIntentForPackage(packageName) != null) {
			dialog.showOpenApp(appName, packageName);
			return;
		}
		AdManager publisher = AdManager.instance;
		new ApkDownloadTask(getApplicationContext(), offer.toString(), publisher.appId,
				offer.getQueryParameter("ad_app_id"), appName, offer.getQueryParameter("apk_name"),
				offer.getQueryParameter("install_verifier"), offer.getQueryParameter("activity_verifier"),
				offer.getQueryParameter("active_interval_time"), offer.getQueryParameter("install_request_id"),
				publisher.secretKey, publisher.deviceId, publisher.userId).execute();
	}
}
