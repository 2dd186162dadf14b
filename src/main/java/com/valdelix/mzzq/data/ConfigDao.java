/*
 * Reads and writes string settings by key in the t_config table through BaseDao. queryValue runs
 * the lookup and lets errors propagate; getValue wraps it, retrying once on SQLiteMisuseException
 * and turning any other failure into a logged null. putValue deletes any row for the key before
 * inserting, so a key set only through putValue has at most one row.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteMisuseException;

import com.valdelix.mzzq.util.LogUtils2;

/**
 * 配置表(t_config)的数据操作
 *
 */
public final class ConfigDao extends BaseDao {


    public ConfigDao(Context context) {
        super(context);
    }

    /**
     * 根据key查询配置值
     *
     * @return 配置值，不存在时为null
     */
    private String queryValue(String key) {
        Cursor cursor = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("select * from ").append("t_config");
            sql.append(" where ").append("key").append("=?");
            String[] params = {key};
            cursor = this.rawQuery2(sql.toString(), params); // returns a cursor
            if (cursor != null && cursor.moveToNext()) {
                // Column 1 of select * is read by position, so this relies on the value being the
                // second column of t_config; only the first matching row is used.
                return cursor.getString(1);
            }
        } catch (Exception ex) {
            // rethrow to the caller
            throw ex;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    //ignore the exception
                }
            }
        }
        return null;
    }

    /**
     * @param key the key
     * @return String string
     */
    public String getValue(String key) {
        String result = null;
        try {
            result = queryValue(key);

        } catch (SQLiteMisuseException ex) {
            // A misuse error gets exactly one more attempt; if the retry also fails, result stays
            // null and the caller cannot tell it from a missing key.
            LogUtils2.logException(this.getClass(), ex);
            try {
                result = queryValue(key);
            } catch (Exception iex) {
                LogUtils2.logException(this.getClass(), iex);
            }
        } catch (Exception ex) {
            LogUtils2.logException(this.getClass(), ex);
        }
        return result;
    }

    /**
     * @param key   the key
     * @param value the value
     */
    public void putValue(String key, String value) {
        // Deleting first keeps later reads from finding an older value for the same key.
        deleteValue(key);
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ").append("t_config").append('(');
        sql.append("key").append(',');
        sql.append("value").append(") values(?,?)");
        Object[] params = { key, value};
        this.execute(sql.toString(), params);
    }


    /**
     * delete config value by key
     *
     * @param key the key
     */
    public void deleteValue(String key) {
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM ").append("t_config");
        sql.append(" WHERE ").append("key").append("=?");
        Object[] params = { key };
        this.execute(sql.toString(), params);
    }


}
