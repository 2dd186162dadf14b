/*
 * Shows a fixed web page in a zoomable WebView with a back button in the top bar. A non-cancelable
 * spinner is shown while the page loads, and ProgressChromeClient cancels it at full progress.
 * UrlOverrideClient keeps navigation inside this view.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.TopActivity;
import com.valdelix.mzzq.util.CancelableProgressDialog;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

public class WebActivity extends Activity{
	private WebView webView; 
	private TopActivity topBar; 
	/**
	 * Package-visible so that ProgressChromeClient can cancel it.
	 */
	CancelableProgressDialog loadingDialog;
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		UiTools.disableTitleBar(this);
		setContentView(R.layout.web); 
		topBar = (TopActivity)findViewById(R.id.ta_home);
		topBar.setLeftBtnOnClickListener(new BackClickListener(this));
		webView = (WebView) findViewById(R.id.webView1); 
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);  
		webSettings.setBuiltInZoomControls(true);    
		webView.loadUrl("http://www.webhome.example"); 
		// A wide viewport combined with overview mode fits the page width to the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true); 
		loadingDialog = new CancelableProgressDialog(this);
		loadingDialog.setProgressStyle(CancelableProgressDialog.STYLE_SPINNER);   
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage("正在加载...");
		loadingDialog.show();
		webView.setWebChromeClient(new ProgressChromeClient(this));    
		webView.setWebViewClient(new UrlOverrideClient(this));
	} 
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Cache, form data and history are cleared before destroy, and the field is nulled so a
		// repeated call does nothing.
		if(webView!=null){
			webView.setVisibility(View.GONE);
			webView.clearCache(true);
			webView.clearFormData();
			webView.clearHistory();
			webView.destroy();
			webView = null;
		}
	}

	   
	@Override
	public void onPause() {
		super.onPause();
		b_2.a(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		b_2.b(this);
	}
}
