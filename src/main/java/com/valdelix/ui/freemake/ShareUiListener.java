package com.valdelix.ui.freemake;

import com.valdelix.app.net.background.SubTypeQueryTask;
import com.valdelix.mzzq.util.UiTools;

import org.json.JSONObject;

/**
 * Tells the user how the QQ share ended, and reports a completed share to the server.
 */
final class ShareUiListener implements com.tencent.tauth.c, Runnable {
	private ShareMakeCoinActivity activity;
	private String result;

	ShareUiListener(ShareMakeCoinActivity activity) {
		this.activity = activity;
	}

	private void show(String text) {
		result = text;
		activity.runOnUiThread(this);
	}

	@Override
	public final void run() {
		UiTools.showToast(activity, result);
	}

	@Override
	public final void onComplete(JSONObject obj) {
		show("分享成功");
		new SubTypeQueryTask(activity).execute(new String[]{"qq"});
	}

	@Override
	public final void onError(com.tencent.tauth.f e) {
		show("分享失败");
	}

	@Override
	public final void onCancel() {
		show("分享已取消");
	}
}
