/*
 * Reads an archive file's package information with meta data off the caller's thread and hands it
 * to AlipayHelper for a signature string. It stores that string with the path when present, then
 * always posts message 2 carrying the path to the helper's handler.
 */
package com.valdelix.mzzq.alipay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

final class ApkInfoTask implements Runnable {
	private AlipayHelper task;
	private String apkPath;

	ApkInfoTask(AlipayHelper task, String apkPath) {
		this.task = task;
		this.apkPath = apkPath;
	}

	@Override
	public final void run() {
		final Context context = task.context;
		String archiveFilePath = apkPath;
		PackageInfo paInfo = context.getPackageManager()
				.getPackageArchiveInfo(archiveFilePath,
						PackageManager.GET_META_DATA);// 获取apk包的信息
		String signs = task.getApkInfo(paInfo);
		if (signs != null)
			task.saveApkInfo(signs, apkPath);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = apkPath;
		task.handler.sendMessage(msg);
	}
}
