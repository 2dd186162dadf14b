package com.evlarel.aadddtn0217;

import android.app.AlertDialog;

/**
 * Stand-in for the offer-wall SDK's missing class (see README). 积分墙的对话框: the load-error dialog (retry / finish) and the open-app dialog.
 */
final class AdsOffersDialog {
	AdsOffersWebView webView;

	AdsOffersDialog(AdsOffersWebView view) {
		webView = view;
	}

	final void showError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(webView.context)
				.setTitle("网络错误").setMessage("积分墙加载失败")
				.setNegativeButton("关闭", new FinishClickListener(this));
		if (webView.retryCount < 3) {
			builder.setPositiveButton("重试", new RetryClickListener(this));
		}
		builder.setCancelable(false).show();
	}

	final void showOpenApp(String appName, String packageName) {
		new AlertDialog.Builder(webView.context).setTitle(appName)
				.setMessage("该应用已安装，是否打开？")
				.setPositiveButton("打开", new OpenAppClickListener(this, packageName))
				.setNegativeButton("取消", null).show();
	}
}
