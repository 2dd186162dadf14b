package com.valdelix.app.net.background;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.ui.MainActivity;
import com.valdelix.mzzq.ui.MessageDialog;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

/**
 * On BDT_APP_UPDATE (sent by the version check) offers the update on the main screen; "update"
 * downloads and installs it with DownloadApkThread.
 */
public final class UpdateVersionReceiver extends BroadcastReceiver {
	private static UpdateVersionReceiver instance;
	private MainActivity activity;

	public static UpdateVersionReceiver getInstance() {
		if (instance == null) {
			instance = new UpdateVersionReceiver();
		}
		return instance;
	}

	public final void setActivity(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (activity == null || activity.isFinishing() || !AppConfig.hasUpdate
				|| CommonUtils.isNullOrEmpty(AppConfig.updateUrl)) {
			return;
		}
		try {
			final MessageDialog dialog = new MessageDialog(activity);
			dialog.setTitle("发现新版本");
			dialog.setMessage("新版本已经发布，是否立即更新？");
			dialog.setPrimaryButton("以后再说", new View.OnClickListener() {
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			dialog.setSecondaryButton("立即更新", new View.OnClickListener() {
				public void onClick(View view) {
					dialog.dismiss();
					download();
				}
			});
			dialog.show();
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
		}
	}

	private void download() {
		String dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory().getAbsolutePath()
				: activity.getCacheDir().getAbsolutePath();
		ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle("正在下载");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.show();
		LehuInitService.runningFlag = 1;
		new DownloadApkThread(activity, AppConfig.updateUrl, dir, progressDialog,
				CommonUtils.getAppVersionCode(activity), activity).start();
	}
}
