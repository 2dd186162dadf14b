package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * 构造方法
     * Constructor
     */
    public DatabaseHelper(Context context) {
        // Schema version 1. Raising it makes SQLiteOpenHelper call onUpgrade on databases created
        // with a lower version.
        super(context, "mzzq", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
       DbManager.createTables(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are ignored, so every upgrade runs dropTables first and then
        // the same createTables step that onCreate runs.
        DbManager.dropTables(db);
        DbManager.createTables(db);
    }
}
