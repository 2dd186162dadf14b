/*
 * Loads every t_task row into TaskRecords and returns one picked at random, or null when the table
 * is empty or the query fails. The whole table is read into memory on each call.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class TaskDao extends BaseDao {
    public TaskDao(Context context) {
        super(context);
    }

    public TaskRecord queryRandomTask() {
        List<TaskRecord> taskRecordList = new ArrayList<TaskRecord>();
        TaskRecord record = null;
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT * ");
            sb.append(" FROM ").append("t_task");
            // The query has no placeholders, so no arguments are passed.
            cursor = rawQuery2(sb.toString(), null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    TaskRecord tr = new TaskRecord();
                    tr.setTaskId(cursor.getInt(0));
                    tr.setName(cursor.getString(1));
                    // t_task holds the title in column 4 (after cd, fatherTask, type).
                    tr.setTitle(cursor.getString(4));
                    // Columns are not read in index order: name is 1, url is 2, state is 3 and
                    // title is 4, with icon through finishTime at 5–9.
                    tr.setState(cursor.getInt(3));
                    tr.setUrl(cursor.getString(2));
                    tr.setIcon(cursor.getString(5));
                    tr.setDescription(cursor.getString(6));
                    tr.setCreateTime(cursor.getLong(7));
                    tr.setUpdateTime(cursor.getLong(8));
                    tr.setFinishTime(cursor.getLong(9));

                    taskRecordList.add(tr);
                }
            }
            int size = taskRecordList.size();
            // Guards nextInt, which throws for a bound of 0. With 4 rows, the index is 0 to 3,
            // each equally likely.
            if (size > 0) {
                Random random = new Random();
                int index = random.nextInt(size);
                record = taskRecordList.get(index);
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Unlike the other DAOs, a close failure here is logged rather than ignored.
                    LogUtils2.logException(getClass(), e);
                }
            }
        }

        return record;
    }
}
