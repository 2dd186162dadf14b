package com.valdelix.app.net.background;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.ui.WelcomeActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

/**
 * Start-up work done while the welcome screen shows: the stored user (if any) is loaded into the
 * AppConfig session, with the version code and network type every request sends. A stored user
 * that cannot be read leaves the session empty (the welcome screen then opens the guide); only when
 * this work throws is the welcome screen told (what=2) to open the login screen instead.
 */
public final class StartupThread extends Thread {
	private WelcomeActivity activity;

	public StartupThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			AppConfig.versionCode = String.valueOf(CommonUtils.getAppVersionCode(activity));
			AppConfig.networkTypeName = CommonUtils.getNetworkType(activity);
			UiTools.loadUserInfo(activity);
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
			activity.handler.sendEmptyMessage(2);
		}
	}
}
