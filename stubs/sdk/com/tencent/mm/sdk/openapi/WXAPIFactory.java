// Stand-in for the WeChat SDK's factory and API (com.tencent.mm.sdk.openapi.WXAPIFactory).
// No WeChat client runs here. A share counts as sent when the package manager knows WeChat's package
// (a test installs it); the WeChat user's answer then comes back, as from WeChat, to the app's own
// <package>.wxapi.WXEntryActivity. That user cancels unless a test sets userAnswer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class WXAPIFactory {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";
	private static final String KEY_TYPE = "wx_command_type";
	private static final String KEY_ERR_CODE = "wx_err_code";
	private static final String KEY_TRANSACTION = "wx_transaction";

	/** The errCode of the WeChat user's answer to a sent share: -2, cancelled. Only a test sets another. */
	public static int userAnswer = -2;

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context);
	}

	private static final class Api implements IWXAPI {
		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		public boolean a(String appId) {
			return installed();
		}

		public boolean a(a_2 req) {
			if (req == null || req.a == null || req.a.mediaObject == null
					|| req.a.mediaObject.webpageUrl == null || req.a.mediaObject.webpageUrl.length() == 0
					|| !installed()) {
				return false;
			}
			String entry = entryActivity();
			if (entry != null) {
				Intent answer = new Intent();
				answer.setClassName(context.getPackageName(), entry);
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				answer.putExtra(KEY_TYPE, req.getType());
				answer.putExtra(KEY_ERR_CODE, userAnswer);
				answer.putExtra(KEY_TRANSACTION, req.c);
				context.startActivity(answer);
			}
			return true;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent == null ? null : intent.getExtras();
			if (extras == null || !extras.containsKey(KEY_TYPE)) {
				return false;
			}
			final int type = extras.getInt(KEY_TYPE);
			if (type == 2) {
				BaseResp resp = new BaseResp();
				resp.errCode = extras.getInt(KEY_ERR_CODE);
				handler.onResp(resp);
			} else {
				handler.onReq(new BaseReq() {
					public int getType() {
						return type;
					}
				});
			}
			return true;
		}

		private boolean installed() {
			try {
				context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		/** The app's activity that WeChat answers: the one named <package>.wxapi.WXEntryActivity. */
		private String entryActivity() {
			try {
				ActivityInfo[] activities = context.getPackageManager().getPackageInfo(
						context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
				if (activities != null) {
					for (ActivityInfo activity : activities) {
						if (activity.name.endsWith(".wxapi.WXEntryActivity")) {
							return activity.name;
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
			return null;
		}
	}
}
