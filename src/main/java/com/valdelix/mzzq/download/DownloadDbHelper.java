package com.valdelix.mzzq.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the bytes each download thread has written (table filedownlog), read and written by
 * ThreadProgressDao so that a download can go on where it stopped.
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {

	public DownloadDbHelper(Context context) {
		super(context, "download.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS filedownlog (id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength INTEGER)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS filedownlog");
		onCreate(db);
	}
}
