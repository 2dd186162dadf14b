/*
 * Stores invite records in t_my_invite and maps them to and from Notice objects. Writes bind
 * Notice fields to named columns, while reads use select * and cursorToInvite, which picks columns
 * by position, so both must agree on the table layout. Notice's count field carries the inSend
 * status and its level field carries taskCount; listPendingInvites filters on both, and markSent
 * rewrites the time and status of one row keyed by cd. Read methods log errors and return null or
 * the rows gathered so far, whereas write methods have no catch of their own.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请表(t_my_invite)的数据操作
 *
 */
public final class InviteDao extends BaseDao {

	/**
     * 未发送标记
     */
    public final static Integer NOT_SENT = 0;
    /**
     * 已发送标记
     */
    private static Integer SENT = 1;

    /**
     * 用于封装Cursor对象，该方法需要与t_my_invite表的字段顺序保持一致
     */
    private static Notice cursorToInvite(Cursor cursor) {
    	Notice task = new Notice();
        // Position 1 goes to code (cd in writes), 2 and 3 to subtitle and title (name, phone), 4
        // and 5 to summary and description (inviter, invitee), 6 to count (inSend), 7 to level
        // (taskCount) and 8 to timestamp (createtime); this holds only while the table lists its
        // columns in that order after an id at position 0.
        task.setId(cursor.getInt(0));
        task.setCode(cursor.getString(1));
        task.setSubtitle(cursor.getString(2));
        task.setTitle(cursor.getString(3));
        task.setSummary(cursor.getString(4));
        task.setDescription(cursor.getString(5));
        task.setCount(cursor.getInt(6));
        task.setLevel(cursor.getInt(7));
        task.setTimestamp(cursor.getLong(8));
        return task;
    }

    public InviteDao(Context context) {
        super(context);
    }

    /**
     * 查询单条邀请
     */
    public Notice queryInvite(String id) {
        Notice task = null;
        Cursor cursor = null;

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * ");
            sql.append(" FROM ").append("t_my_invite");
            sql.append(" WHERE ").append("cd").append(" = ? ");
            // The match is on cd, so the argument is the invite code, not the numeric id read at
            // position 0; with several matches only the first is returned.
            String[] params = {id};
            cursor = this.rawQuery2(sql.toString(), params);
            if (cursor != null && cursor.moveToNext()) {
                task = cursorToInvite(cursor);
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

        return task;
    }

    /**
     * 查询邀请任务
     *
     * @return the task list
     */
    public List<Notice> listAllInvites() {
        List<Notice> taskList = new ArrayList<Notice>();
        Cursor cursor = null;

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * ");
            sql.append(" FROM ").append("t_my_invite");
            cursor = this.rawQuery2(sql.toString(), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Notice task = cursorToInvite(cursor);
                    taskList.add(task);
                }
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

        return taskList;
    }

    /**
     * 查询inSend匹配且taskCount不小于1的邀请，按createtime排序
     *
     * @param category the category
     * @return the task list
     */
    public List<Notice> listPendingInvites(Integer category) {
        List<Notice> taskList = new ArrayList<Notice>();
        Cursor cursor = null;

        try {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * ");
            sql.append(" FROM ").append("t_my_invite");
            sql.append(" WHERE ").append("inSend").append(" = ? and ").append("taskCount").append(" >= 1 order by createtime");
            // "" + category turns 0 into "0", and a null category into the text "null"; rows need
            // inSend equal to it and taskCount of at least 1, oldest createtime first.
            String[] params = {"" + category};
            cursor = this.rawQuery2(sql.toString(), params);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                	Notice task = cursorToInvite(cursor);
                    taskList.add(task);
                }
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
        return taskList;
    }

    /**
     * 保存邀请
     *
     * @param task the task
     */
    public void insertInvite(Notice task) {
    	StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO ").append("t_my_invite").append('(');
        sql.append("name").append(',');
        sql.append("phone").append(',');
        sql.append("cd").append(',');
        sql.append("inviter").append(',');
        sql.append("invitee").append(',');

        sql.append("inSend").append(',');
        sql.append("taskCount").append(',');
        sql.append("createtime").append(") values(?,?,?,?,?,?,?,?)");

        Object[] params = { task.getSubtitle(), task.getTitle(),
        		task.getCode(), task.getSummary(), task.getDescription(),
        		task.getCount(), task.getLevel(), task.getTimestamp() };
        this.execute(sql.toString(), params);
    }

    /**
     * delete all invites from DB
     */
    public void clearInvites() {
        // Passes the table name to BaseDao.deleteFrom with no filter, so every invite row goes.
        this.deleteFrom("t_my_invite");
    }

    /**
     * 设置createtime为当前时间，并更新inSend。
     *
     * @param task the task
     */
    public void markSent(Notice task) {
    	if(task!=null)
    	{
    		// The new time is also written into the passed Notice, so the caller's object matches
    		// the stored createtime after the update.
    		task.setTimestamp(System.currentTimeMillis());
    	}
        StringBuffer sql = new StringBuffer();
        sql.append("UPDATE ").append("t_my_invite");
        sql.append(" SET ").append("createtime").append(" = ? , ").append("inSend").append(" = ? WHERE ");
        sql.append("cd").append(" = ? ");

        // inSend is taken from task.getCount(), so count must hold the new status before this
        // call; rows with another cd are untouched.
        Object[] params = {task.getTimestamp(), task.getCount(), task.getCode()};
        this.execute(sql.toString(), params);
    }

    /**
     * 更新需要在终端保存的部分任务明细信息。
     *
     * @param task the task
     */
    public void updateInvite(Notice task) {
        StringBuffer sql = new StringBuffer();
        sql.append("UPDATE ").append("t_my_invite");
        sql.append(" SET ").append("createtime");
        sql.append(" = ?, ").append("invitee");
        sql.append(" = ?, ").append("inviter");
        sql.append(" = ?, ").append("name");
        sql.append(" = ?, ").append("phone");
        sql.append(" = ?, ").append("taskCount").append(" = ? WHERE ");
        sql.append("cd").append(" = ? ");

        // Every column except cd and inSend is overwritten from the Notice, keyed by cd; if no row
        // has that code, the update changes nothing.
        Object[] params = {task.getTimestamp(), task.getDescription(),
        		task.getSummary(),task.getSubtitle(), task.getTitle(),
        		task.getLevel(),task.getCode()};
        this.execute(sql.toString(), params);
    }

}
