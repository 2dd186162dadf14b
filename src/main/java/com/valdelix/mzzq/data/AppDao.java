/*
 * Reads app rows from the t_apps table into AccountInfo objects. Each public finder builds a
 * SELECT, runs it through the inherited rawQuery2 with bound arguments, and maps rows with toApp.
 * Each one closes its cursor in a finally block. Errors are logged rather than thrown, so callers
 * get null or an empty list both when nothing matches and when the query fails.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * t_apps 表的数据访问
 */
public final class AppDao extends BaseDao {
    public AppDao(Context context) {
        super(context);
    }

    /**
     * 将游标当前行转换为应用
     */
    private static AccountInfo toApp(Cursor c) {
        // Columns are looked up by name, so the column order of t_apps does not matter. A missing
        // column makes getColumnIndex return -1 and the getter throw, and the calling finder
        // catches and logs that.
        AccountInfo app = new AccountInfo();
        app.setId(c.getInt(c.getColumnIndex("id")));
        app.setType(c.getInt(c.getColumnIndex("type")));
        app.setName(c.getString(c.getColumnIndex("name")));
        app.setPackageName(c.getString(c.getColumnIndex("packageName")));
        app.setDownNums(c.getInt(c.getColumnIndex("downnums")));
        app.setVersion(c.getString(c.getColumnIndex("ver")));
        app.setSize(c.getString(c.getColumnIndex("size")));
        app.setGive(c.getInt(c.getColumnIndex("give")));
        app.setUrl(c.getString(c.getColumnIndex("url")));
        app.setIcon(c.getString(c.getColumnIndex("icon")));
        app.setDesc(c.getString(c.getColumnIndex("desc")));
        app.setOrder(c.getInt(c.getColumnIndex("a_order")));
        app.setUpdateTime(c.getLong(c.getColumnIndex("updatetime")));
        app.setImages(c.getString(c.getColumnIndex("images")));
        app.setCd(c.getString(c.getColumnIndex("cd")));
        app.setGiveDesc(c.getString(c.getColumnIndex("giveDesc")));
        app.setCreateTime(c.getLong(c.getColumnIndex("createtime")));
        app.setIsDown(c.getInt(c.getColumnIndex("isDown")));
        app.setDownDir(c.getString(c.getColumnIndex("downDir")));
        return app;
    }

    /**
     * 通过包名获取
     */
    public final AccountInfo findByPackageName(String packageName) {
        // Only the first matching row is mapped, and any other rows with the same package name are
        // ignored. Null is returned when none match, the cursor is null, or the query throws.
        AccountInfo app = null;
        Cursor cursor = null;
        try {
            StringBuffer buff = new StringBuffer();
            buff.append("SELECT * ");
            buff.append(" FROM ").append("t_apps");
            buff.append(" WHERE ").append("packageName");
            buff.append("=?");
            // The package name is bound as an argument rather than concatenated, so quotes in it
            // do not alter the SQL.
            String[] arr = new String[]{packageName};
            cursor = rawQuery2(buff.toString(), arr);
            if (cursor != null && cursor.moveToNext()) {
                app = toApp(cursor);
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            // Closing runs even after a mapping error, and a failure while closing is only logged
            // and does not replace the result.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtils2.logException(getClass(), e);
            }
        }
        return app;
    }

    /**
     * Same lookup as findByPackageName but keyed on the cd column: it returns the first match, or
     * null.
     */
    public final AccountInfo findByCd(String cd) {
        AccountInfo app = null;
        Cursor cursor = null;
        try {
            StringBuffer buff = new StringBuffer();
            buff.append("SELECT * ");
            buff.append(" FROM ").append("t_apps");
            buff.append(" WHERE ").append("cd");
            buff.append("=?");
            String[] arr = new String[]{cd};
            cursor = rawQuery2(buff.toString(), arr);
            if (cursor != null && cursor.moveToNext()) {
                app = toApp(cursor);
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtils2.logException(getClass(), e);
            }
        }
        return app;
    }

    /**
     * 按 isDown 排序查询前4条app
     */
    public final List findTopApps() {
        List list = new ArrayList();
        Cursor cursor = null;
        try {
            StringBuffer buff = new StringBuffer();
            buff.append("SELECT * ");
            buff.append(" FROM ").append("t_apps");
            buff.append(" order by ").append("isDown");
            // isDown sorts ascending, so rows with the smallest isDown come first. At most four
            // are returned, fewer if the table holds fewer rows.
            buff.append(" limit 4 ");
            cursor = rawQuery2(buff.toString(), null);
            // If mapping throws midway, the list still holds the rows mapped before the exception,
            // so a partial list can be returned.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(toApp(cursor));
                }
            }

        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtils2.logException(getClass(), e);
            }
        }
        return list;
    }

}
