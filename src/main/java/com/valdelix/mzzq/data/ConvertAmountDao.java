/*
 * Lists the t_convertamount rows of one type, newest updateTime first, mapping the first ten
 * columns of each row onto an UpdateInfo by position. Failures are logged and the list gathered so
 * far is returned, so callers may get a partial or empty list rather than an exception.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

public final class ConvertAmountDao extends BaseDao {
    public ConvertAmountDao(Context context) {
        super(context);
    }

    public List queryByType(String type) {
        List<UpdateInfo> infos = new ArrayList<UpdateInfo>();
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT * ");
            sb.append(" FROM ").append("t_convertamount");
            sb.append(" WHERE ").append("type");
            sb.append(" = ? ");
            sb.append(" ORDER BY ").append("updateTime");
            sb.append(" DESC");
            // type is bound to the ? placeholder. With DESC order, index 0 of the result is the
            // row with the largest updateTime.
            cursor = rawQuery2(sb.toString(), new String[] { type });
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    UpdateInfo ui = new UpdateInfo();
                    // Columns are read by position from SELECT *, so they follow the table's
                    // column order.
                    // The same fields ConvertAmountTask writes from: cd is the suite code
                    // (createTime) and name the label (filePath); type stays null, as it marks
                    // the placeholder item.
                    ui.setVersionCode(cursor.getInt(0));
                    ui.setStatus(cursor.getInt(1));
                    ui.setCreateTime(cursor.getString(2));
                    ui.setFilePath(cursor.getString(3));
                    ui.setFileSize(cursor.getInt(4));
                    ui.setChangeLog(cursor.getString(5));
                    ui.setMd5(cursor.getString(6));
                    ui.setFileName(cursor.getString(7));
                    ui.setVersionName(cursor.getString(8));
                    ui.setDownloadUrl(cursor.getString(9));
                    // Each row is added as soon as it is mapped, so an error on a later row still
                    // leaves the earlier rows in the returned list.
                    infos.add(ui);
                }
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            // Close errors are swallowed so they cannot replace the list.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return infos;
    }
}
