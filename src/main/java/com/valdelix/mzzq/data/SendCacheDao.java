/*
 * Records in t_task_send_cache which member code had a send on which date string. insertSendCache
 * adds a row without checking for an existing one, so countBySendDate counts every insert for a
 * date and hasSendDate turns true once any row matches both code and date. deleteBefore prunes old
 * rows. Query failures are logged and yield 0 or false.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

/**
 * 发送缓存表(t_task_send_cache)的数据操作
 *
 */
public final class SendCacheDao extends BaseDao {

    public SendCacheDao(Context context) {
        super(context);
    }

    /**
     * 根据发送时间查询任务发送条数
     *
     * @param time     time string
     * @return 条数
     */
    public Integer countBySendDate(String time) {
    	Integer count = 0;
        Cursor cursor = null;

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT count(*) ");
            sql.append(" FROM ").append("t_task_send_cache");
            sql.append(" WHERE ").append("senddate").append(" = ?  ");
            String[] params = {time};
            cursor = this.rawQuery2(sql.toString(), params);
            if (cursor != null && cursor.moveToNext()) {
               // count(*) returns one row even with no matches, so count stays 0 only for a null
               // cursor or a failed query.
               count = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtils2.logException(this.getClass(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Ignore...
                }
            }
        }

        return count;
    }
   /**
    * 保存发送时间
    */
   public void insertSendCache(String code,String time)
   {
	   StringBuffer sql = new StringBuffer();
       sql.append("INSERT INTO ").append("t_task_send_cache").append('(');
       sql.append("mbrCd").append(',');
       sql.append("senddate").append(") values(?,?)");
       // Repeating a code and time adds another row and raises countBySendDate for that time by
       // one again.
       Object[] params = { code, time};
       this.execute(sql.toString(), params);
   }

    /**
     * 删除发送时间不晚于指定时间的缓存记录
     *
     * @param time time string
     */
    public void deleteBefore(String time) {
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("delete from ").append("t_task_send_cache");
            // A bound String compares as text when the column holds text, so times need a
            // fixed-width, most-significant-first format; unpadded, "9" sorts after "10".
            sql.append(" where ").append("senddate").append(" <= ?");

            Object[] params = {time};
            this.execute(sql.toString(), params);
        } catch (Exception e) {
            // Errors are only logged, so the caller is not told when nothing was pruned.
            LogUtils2.logException(this.getClass(), e);
        }
    }


    /**
     * 判断记录的发送时间是否与给定时间相同
     *
     * @param now now time string
     * @return 相同时为true
     */
    public boolean hasSendDate(String code,String now) {
    	boolean exist = false;
        Cursor cursor = null;
        String sentDate = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ").append("senddate");
            sql.append(" FROM ").append("t_task_send_cache");
            sql.append(" WHERE ").append("mbrCd").append(" = ?  ");
            sql.append(" AND ").append("senddate").append(" = ?  ");
            String[] params = {code, now};
            cursor = this.rawQuery2(sql.toString(), params);
            if (cursor != null && cursor.moveToNext()) {
            	sentDate = cursor.getString(0);
            }
            // The WHERE clause already requires senddate = now, so this only confirms the returned
            // value; an empty stored date is rejected by CommonUtils.isNullOrEmpty.
            if (!CommonUtils.isNullOrEmpty(sentDate)&&sentDate.equals(now)) {
                exist = true;
            }
        } catch (Exception e) {
            LogUtils2.logException(this.getClass(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Ignore...
                }
            }
        }

        return exist;
    }

}
