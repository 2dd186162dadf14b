/*
 * Base for DAOs that share database handles kept in static fields on DbManager. rawQuery2 serves
 * reads, and execute and deleteFrom serve writes. Each first reopens its handle if it is null or
 * closed, then retries once when the driver reports a closed database.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

/**
 * 基础dao
 *
 */
public class BaseDao {
    /**
     * Used only to reopen connections. The live handles sit in DbManager's static fields, so every
     * DAO instance sees the same ones.
     */
    private DbManager database = null;

    /**
     * 构造方法
     * Constructor
     */
    public BaseDao(Context context) {
        database = DbManager.getInstance(context);
    }

    /**
     * 基础查询
     */
    public final Cursor rawQuery2(String sql, String[] sqlArgs) {
        Cursor cursor = null;
        if (DbManager.readableDatabase == null || (!DbManager.readableDatabase.isOpen())) {
            DbManager.readableDatabase = null;
            DbManager.readableDatabase = database.getDatabase(true);
        }

        try {
            // Only an IllegalStateException whose message contains close triggers one reopen and
            // retry. Any other such exception is swallowed and null is returned, so callers must
            // null-check the cursor.
            cursor = DbManager.readableDatabase.rawQuery(sql, sqlArgs);
        } catch (IllegalStateException e) {
            String msg = e.getMessage();
            if (msg != null && msg.indexOf("close") != -1) {
                DbManager.readableDatabase = null;
                DbManager.readableDatabase = database.getDatabase(true);
                cursor = DbManager.readableDatabase.rawQuery(sql, sqlArgs);
            }
        }

        return cursor;
    }

    /**
     * 执行
     */
    public final void execute(String sql, Object[] sqlArgs) {
        if (DbManager.writableDatabase == null || (!DbManager.writableDatabase.isOpen())) {
            DbManager.writableDatabase = null;
            DbManager.writableDatabase = database.getDatabase(true);
        }

        try {
            DbManager.writableDatabase.execSQL(sql, sqlArgs);
        } catch (IllegalStateException e) {
            String msg = e.getMessage();
            // Unlike rawQuery2, the write path matches not open and rethrows every other
            // IllegalStateException, so write failures reach the caller.
            if (msg != null && msg.indexOf("not open") != -1) {
                DbManager.writableDatabase = database.getDatabase(true);
                DbManager.writableDatabase.execSQL(sql, sqlArgs);
            } else {
                throw e;
            }
        }

    }

    /**
     * 删除某表
     */
    public final void deleteFrom(String table) {
        // The table name is concatenated into the SQL because bound arguments cannot stand for
        // table names. With no WHERE clause, every row of that table is removed.
        String sql = "delete from ".concat(table);
        if (DbManager.writableDatabase == null || (!DbManager.writableDatabase.isOpen())) {
            DbManager.writableDatabase = null;
            DbManager.writableDatabase = database.getDatabase(true);
        }

        try {
            DbManager.writableDatabase.execSQL(sql);
        } catch (IllegalStateException e) {
            String msg = e.getMessage();
            if (msg != null && msg.indexOf("not open") != -1) {
                DbManager.writableDatabase = database.getDatabase(true);
                DbManager.writableDatabase.execSQL(sql);
            } else {
                throw e;
            }
        }

    }
    /**
     * 生成关闭相关的日志文本
     */
    public final void logClosing() {
        try {
            String msg = "FeixunDatabase closing..." + getClass().getName();
            String msg2 = "FeixunDatabase closed." + getClass().getName();
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        }
    }
}
