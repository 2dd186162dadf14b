/*
 * Reads and writes message rows in the t_msmq table through BaseDao, mapping rows to TaskRecord2
 * by column position. The query methods log their exceptions and return null, zero or an empty
 * list, while insert lets execute throw. findLatest depends on the static queryType, so changing
 * that field changes what every instance returns.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public final class MessageDao extends BaseDao {
    /**
     * 初始值
     */
    private static int initialValue = 0;
    /**
     * 默认类型
     */
    public static int defaultType = 1;
    //查询类型
    private static int queryType = 7;

    public MessageDao(Context context) {
        super(context);
    }

    private static TaskRecord2 toMessage(Cursor c) {
        TaskRecord2 msg = new TaskRecord2();
        // Columns are read by position 0 to 9 from a SELECT *, so this mapping holds only while
        // t_msmq keeps its column order. A reordered schema would fill the wrong fields.
        msg.setType(c.getInt(0));
        msg.setTitle(c.getString(1));
        msg.setContent(c.getString(2));
        msg.setSender(c.getString(3));
        msg.setCount(c.getInt(4));
        msg.setRemark(c.getString(5));
        msg.setExtra(c.getString(6));
        msg.setStatus(c.getInt(7));
        msg.setStartTime(c.getLong(8));
        msg.setEndTime(c.getLong(9));
        return msg;
    }

    /**
     * 按类型统计消息数
     */
    public final Integer countByType(int type) {
        Integer count = null;
        Cursor cursor = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT count(*) ");
            sql.append(" FROM ").append("t_msmq");
            sql.append(" WHERE ").append("type");
            sql.append(" = ?");
            // Concatenating with an empty string turns the int into the String that rawQuery2's
            // argument array needs, so type 3 becomes "3".
            String[] sqlArgs = {"" + type};
            cursor = rawQuery2(sql.toString(), sqlArgs);
            // count(*) always yields one row, so a type with no messages gives 0. Null is returned
            // only when the cursor is null or the query throws.
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {

            }
        }
        return count;
    }

    /**
     * 插入
     */
    public final void insert(TaskRecord2 msg) {
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ").append("t_msmq").append('(');
        sql.append("id").append(',');
        sql.append("cd").append(',');
        sql.append("title").append(',');
        sql.append("messageobj").append(',');
        sql.append("isread").append(',');
        sql.append("sender").append(',');
        sql.append("receiver").append(',');
        sql.append("type").append(',');
        sql.append("createtime").append(',');
        sql.append("updatetime").append(") values(?,?,?,?,?,?,?,?,?,?)");
        // The ten values are bound by position to the ten listed columns, so the column list and
        // this array must keep the same order and length.
        Object[] sqlArgs = {msg.getType(), msg.getTitle(), msg.getContent(), msg.getSender(), msg.getCount(), msg.getRemark(), msg.getExtra(), msg.getStatus(), msg.getStartTime(), msg.getEndTime()};
        execute(sql.toString(), sqlArgs);
    }

    /**
     * 查询所有
     */
    public final List findAll() {
        List list = new ArrayList();
        Cursor cursor = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * ");
            sql.append(" FROM ").append("t_msmq");
            sql.append(" ORDER BY ").append("id");
            sql.append(" DESC");
            cursor = rawQuery2(sql.toString(), null);
            // Rows come with the highest id first. An exception midway returns the rows mapped so
            // far.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(toMessage(cursor));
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

            }
        }
        return list;
    }

    /**
     * 查询 queryType 类型中最近更新的一条
     */
    public final TaskRecord2 findLatest() {
        TaskRecord2 latestTaskRecord = null;
        Cursor cursor = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * ");
            sql.append(" FROM ").append("t_msmq");
            sql.append(" WHERE ").append("type");
            sql.append(" = ?");
            sql.append(" ORDER BY ").append("updatetime");
            // DESC LIMIT 1 keeps only the row with the largest updatetime among messages of type
            // queryType. The result is null if there is none.
            sql.append(" DESC LIMIT 1");
            String[] sqlArgs = {"" + queryType};
            cursor = rawQuery2(sql.toString(), sqlArgs);
            if (cursor != null && cursor.moveToNext()) {
                latestTaskRecord = toMessage(cursor);
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {

            }
        }
        return latestTaskRecord;
    }

    /**
     * 最后一个id
     */
    public final Integer findLastId() {
        // Starts at 0 rather than null, so an empty table and a failed query both report 0, unlike
        // countByType, which can return null.
        Integer lastId = 0;
        Cursor cursor = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ").append("id");
            sql.append(" FROM ").append("t_msmq");
            sql.append(" ORDER BY ").append("id");
            sql.append(" DESC LIMIT 1");
            cursor = rawQuery2(sql.toString(), null);
            if (cursor != null && cursor.moveToFirst()) {
                lastId = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {

            }
        }
        return lastId;
    }
}
