/*
 * Starts app downloads keyed by an account's city value and relays their events to one
 * DownloadListener. register adds its Handler to the shared DownloadEventBus and unregister
 * removes it, so events reach the listener only between those calls. start3 reads the
 * t_download_info record to choose between installing an existing file, doing nothing, or
 * launching a DownloadTask on a new thread.
 */
package com.valdelix.mzzq.download;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.AccountInfo;
import com.valdelix.mzzq.data.DownloadDao;
import com.valdelix.mzzq.data.SettingRecord;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.io.File;

public final class DownloadManager {

	private Context context;

	DownloadListener listener = null;

	private DownloadTask task;
	/**
	 * Built along with the manager, so the manager must be created on a thread with a Looper; that
	 * thread then runs the listener callbacks.
	 */
	private Handler handler = new DownloadHandler(this);
	

	/**
	 * 注册事件监听器
	 */
	public final void register() {

		DownloadEventBus bus = DownloadEventBus.getInstance();
		// The contains check stops repeated register calls from delivering each event twice.
		if (!bus.listeners.contains(this.handler)) {
			bus.listeners.add(this.handler);
		}

	}

	/**
	 * 反注册事件监听器
	 */
	public final void unregister() {
		DownloadEventBus bus = DownloadEventBus.getInstance();
		bus.listeners.remove(this.handler);
	}

	public DownloadManager(Context context) {
		this.context = context;
	}

	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * APP下载
	 */
	public final void start3(AccountInfo account) {

		int state = 0;

		String key = account.getCity();
		DownloadDao dao = new DownloadDao(context);
		SettingRecord record = dao.findRecord(key);
		// A missing record is inserted with level 0, so state stays 0 and the download starts
		// below.
		if (record == null) {

			String packageName = account.getEmail();
			String appCd = account.getNickName();
			Integer level = Integer.valueOf(0);
			Long currentTime = Long.valueOf(System.currentTimeMillis());
			StringBuffer sql = new StringBuffer();
			sql.append("INSERT INTO ").append("t_download_info").append('(');
			sql.append("packageName").append(',');
			sql.append("url").append(',');
			sql.append("appCd").append(',');
			sql.append("state").append(',');
			sql.append("createtime").append(") values(?,?,?,?,?)");
			dao.execSql(sql.toString(), new Object[] { packageName, key, appCd,
					level, currentTime });
		} else {
			// 状态
			state = record.getLevel();
			// 下载状态 2：下载成功 1:正在下载 0:未下载
			if (state == 2) {
				String extra = record.getExtra();
				if (!CommonUtils.isNullOrEmpty(extra)) {
					// If the stored file can be installed the method ends; otherwise the record is
					// reset to level 0 and the code falls through to a fresh download.
					boolean f = UiTools.installApkIfExists(context, extra);
					if (f)
						return;
					else {
						try {
							dao = new DownloadDao(context);
							record = dao.findRecord(key);
							record.setLevel(0);
							dao.saveRecord(record);
						} catch (Exception e) {
						}
						// 下载状态 0：未下载
						state = 0;

					}
				}

			}

		}

		String infoString = "onViewClick---state-->" + state;
		// State 1, or state 2 with no stored path, starts nothing, so a running download is not
		// launched again.
		switch (state) {
		// 2：下载成功
		case 2:
			break;
		// 0：未下载
		case 0:
			if (CommonUtils.isSdCardMounted()) {
				String localpath = AppConfig2.externalStorageDir
						.concat("/mzzq").concat("/download");
				File f = new File(localpath);
				task = new DownloadTask(context,
						key, f);
				new Thread(task).start();
			} else {
				Resources resources = this.context.getResources();
				UiTools.showToast(context, resources
						.getString(R.string.dialog_no_sdcard));
			}
			break;
		default:
			break;
		}

	}

}
