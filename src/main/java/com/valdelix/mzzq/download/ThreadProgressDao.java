/*
 * Stores per-thread downloaded lengths for a download path in the filedownlog table, opening and
 * closing its own database in every call.
 */
package com.valdelix.mzzq.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ThreadProgressDao {

	private DownloadDbHelper helper;

	public ThreadProgressDao(Context context) {
		helper = new DownloadDbHelper(context);
	}

	public final Map loadProgress(String PATH) {
		Map data = new HashMap();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = db.rawQuery(
				"select threadid, downlength from filedownlog where downpath=?",
				new String[] { PATH });
		while (cursor.moveToNext()) {
			// Maps thread id to length; if several rows share a thread id, the map keeps whichever
			// row the cursor returns last.
			data.put(cursor.getInt(0), cursor.getInt(1));
		}
		cursor.close();
		db.close();
		return data;
	}

	public final void saveProgress(String PATH, Map progress) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Map.Entry entry : (Set<Map.Entry>) progress.entrySet()) {
				// Plain inserts add new rows on every save instead of replacing old ones, so
				// deleteProgress is what clears a path's history.
				db.execSQL("insert into filedownlog(downpath, threadid, downlength) values(?,?,?)",
						new Object[] { PATH, entry.getKey(), entry.getValue() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	public final void deleteProgress(String PATH) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		db.execSQL("delete from filedownlog where downpath=?",
				new Object[] { PATH });
		db.close();
	}
}
