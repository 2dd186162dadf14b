package com.valdelix.mzzq.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valdelix.mzzq.util.UiTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 检测支付宝安全支付服务是否可用; 未安装时检查应用携带的插件安装包(ApkInfoTask)并提示安装
 */
public final class AlipayHelper implements Handler.Callback, View.OnClickListener {
	static final String SERVICE_PACKAGE = "com.alipay.android.app";
	static final String PLUGIN_FILE = "alipay_plugin.apk";
	Context context;
	Handler handler;
	private String pluginVersion;
	private String pluginPath;

	public AlipayHelper(Activity activity) {
		context = activity;
		handler = new Handler(this);
	}

	public boolean checkAvailable() {
		try {
			context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		File plugin = new File(context.getCacheDir(), PLUGIN_FILE);
		try {
			InputStream in = context.getAssets().open(PLUGIN_FILE);
			OutputStream out = new FileOutputStream(plugin);
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			new Thread(new ApkInfoTask(this, plugin.getAbsolutePath())).start();
		} catch (IOException e) {
			UiTools.showAlert(context, "请先安装支付宝客户端");
		}
		return false;
	}

	// 安装包是安全支付服务时返回其版本, 否则返回 null
	String getApkInfo(PackageInfo info) {
		if (info == null || !SERVICE_PACKAGE.equals(info.packageName)) {
			return null;
		}
		return info.versionName;
	}

	void saveApkInfo(String version, String apkPath) {
		pluginVersion = version;
		pluginPath = apkPath;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 2) {
			if (pluginPath == null) {
				UiTools.showAlert(context, "请先安装支付宝客户端");
			} else {
				UiTools.showConfirmDialog(context, "付款需要安装支付宝安全支付服务(" + pluginVersion
						+ "), 是否安装?", this);
			}
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		UiTools.installApkIfExists(context, pluginPath);
	}
}
