/*
 * Broadcasts download events across the process by sending one Message to every registered
 * Handler, so listeners run on each Handler's thread. The payload is always an Object array of
 * tag, start value and end value.
 */
package com.valdelix.mzzq.download;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public final class DownloadEventBus {

	/**
	 * Created lazily on the first getInstance call and shared by every DownloadManager and
	 * DownloadTask.
	 */
	private static DownloadEventBus instance = null;

	public ArrayList listeners = new ArrayList();

	DownloadEventBus() {
	}

	public static DownloadEventBus getInstance() {
		if (instance == null) {
			instance = new DownloadEventBus();
		}
		return instance;
	}

	/**
	 * 事件类型: 3 下载过程, 4 notifyProgress, 6 下载完成
	 */
	static void dispatch(int type, long startPs, long endPs, Object tag) {
		for (Handler h : (ArrayList<Handler>) getInstance().listeners) {
			Message msg = Message.obtain();
			msg.what = type;
			Object[] objs = new Object[3];
			objs[0] = tag;
			objs[1] = startPs;
			objs[2] = endPs;
			msg.obj = objs;
			h.sendMessage(msg);
		}
	}

	/**
	 * Reuses type 4 with both numbers set to proc, which DownloadHandler passes on to onStart.
	 */
	public static void notifyProgress(String key, int proc) {
		DownloadEventBus.dispatch(4, proc, proc, key);
	}

}
