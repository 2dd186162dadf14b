/*
 * Runs one download on a worker thread. It builds a single-threaded Downloader, marks the record
 * as downloading, and lets TaskCallback report progress and completion. Any exception during setup
 * or download sends a type 4 event with value 0 and resets the record to level 0.
 */
package com.valdelix.mzzq.download;

import android.content.Context;

import com.valdelix.app.net.background.AddMyAppTask;
import com.valdelix.mzzq.data.DownloadDao;
import com.valdelix.mzzq.data.SettingRecord;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

import java.io.File;

public final class DownloadTask implements Runnable {
	// 下载器
	Downloader downloader;
	private File saveDir;
	String url;
	private Integer threadCount = 1;

	private DownloadEventBus eventBus = null;
	Context context;

	public DownloadTask(Context context, String PATH, File saveDir) {
		this.url = PATH;
		this.saveDir = saveDir;
		this.context = context;
		eventBus = DownloadEventBus.getInstance();
	}

	/**
	 * Looks the record up by key and keeps the stored path when none is passed; reaching level 2
	 * also starts AddMyAppTask with the record's key. Failures are swallowed.
	 */
	final void updateState(String key, int level, String path) {

		String infoString = "Download.updApp.......state-->" + level;
		try {
			DownloadDao dao = new DownloadDao(context);
			SettingRecord record = dao.findRecord(key);
			if (record != null) {
				record.setLevel(level);
				if (!CommonUtils.isNullOrEmpty(path))
					record.setExtra(path);
				dao.saveRecord(record);
				if (level == 2) {
					AddMyAppTask task = new AddMyAppTask(context);
					task.execute(new String[] { record.getKey(),
							String.valueOf(AddMyAppTask.RESULT_OK) });
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void run() {
		try {
			downloader = new Downloader(context.getApplicationContext(),
					this.url, this.saveDir, this.threadCount);
			// The file size becomes TaskCallback's completion threshold.
			int fileSize = downloader.getFileSize();
			updateState(this.url, 1, null);
			downloader.start(new TaskCallback(this, fileSize));
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
			DownloadEventBus.notifyProgress(this.url, 0);
			updateState(this.url, 0, null);
		}
	}

}
