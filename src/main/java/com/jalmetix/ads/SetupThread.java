package com.jalmetix.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalmetix.common.service.JZADSetupBC;

import java.util.List;

/**
 * On every package event: sends the click and show logs queued while the server could not be
 * reached; those it still does not take stay queued.
 */
public final class SetupThread extends Thread {
	private JZADSetupBC receiver;
	private Context context;

	public SetupThread(JZADSetupBC receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public final void run() {
		MenuLoader loader = new MenuLoader(context);
		MenuResponse pending = loader.loadPendingLogs();
		// the queues are emptied before the send: a log the server does not take queues again
		SQLiteDatabase db = null;
		try {
			db = loader.dbHelper.getWritableDatabase();
			db.execSQL("delete from jzad_30_send_click_log");
			db.execSQL("delete from jzad_30_send_show_log");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		List[] clicks = { pending.getClickLogs(), pending.getSpecialClickLogs() };
		for (List logs : clicks) {
			if (logs != null && !logs.isEmpty()) {
				PushUtils.fetchAds(context, logs);
			}
		}
		List[] shows = { pending.getShowLogs(), pending.getSpecialShowLogs() };
		for (List logs : shows) {
			if (logs != null && !logs.isEmpty()) {
				PushUtils.fetchAdsBatch(context, logs);
			}
		}
	}
}
