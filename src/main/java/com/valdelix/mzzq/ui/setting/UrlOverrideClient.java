/*
 * Keeps every link inside WebActivity's WebView: the URL is loaded in the same view, and returning
 * true tells WebView the navigation was handled.
 */
package com.valdelix.mzzq.ui.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class UrlOverrideClient extends WebViewClient {
	private WebActivity activity;
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {     
		view.loadUrl(url);       
		return true; 
	} 
	UrlOverrideClient(WebActivity activity) {
		super();
		this.activity = activity;
	}
	
}
