package com.valdelix.ui.call;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

import java.util.Collections;

import com.valdelix.mzzq.data.DownloadInfo;

/**
 * Reads the call log for the call-log frame (token 4, rows ordered by number, newest first) and
 * keeps one entry per number: its newest call, with the number of calls in total.
 */
final class CallLogQueryHandler extends AsyncQueryHandler {

	private CallLogActivity activity;

	CallLogQueryHandler(CallLogActivity activity, ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	/**
	 * Columns as CallLogActivity asks: number, name, type, date. An entry holds the number in
	 * filePath, the name in url, the date in fileName, the type in status and the count in total.
	 */
	@Override
	protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
		if (token == 4 && cursor != null) {
			activity.callLogs.clear();
			CallLogActivity.allCallLogs.clear();
			DownloadInfo last = null;
			while (cursor.moveToNext()) {
				String number = cursor.getString(0);
				if (last != null && last.getFilePath().equals(number)) {
					last.setTotal(last.getTotal() + 1);
					continue;
				}
				last = new DownloadInfo();
				last.setFilePath(number == null ? "" : number);
				last.setUrl(cursor.getString(1));
				last.setStatus(cursor.getInt(2));
				last.setFileName(cursor.getString(3));
				last.setTotal(1);
				activity.callLogs.add(last);
			}
			Collections.sort(activity.callLogs, new ContactComparator());
			CallLogActivity.allCallLogs.addAll(activity.callLogs);
			activity.showCallLogs();
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
