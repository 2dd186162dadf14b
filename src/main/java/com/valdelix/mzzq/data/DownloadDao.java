package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

/**
 * t_download_info: one row per downloaded url. As a SettingRecord: key = appCd, value =
 * packageName, level = state (0 not downloaded, 1 downloading, 2 done), remark = url, extra =
 * downDir (the downloaded file), time = createtime.
 */
public final class DownloadDao extends BaseDao {

    public DownloadDao(Context context) {
        super(context);
    }

    /**
     * The row of the url, or null.
     */
    public final SettingRecord findRecord(String url) {
        SettingRecord record = null;
        Cursor cursor = null;
        try {
            cursor = rawQuery2("SELECT id, appCd, packageName, state, createtime, url, downDir FROM t_download_info WHERE url = ?",
                    new String[]{url});
            if (cursor != null && cursor.moveToNext()) {
                record = new SettingRecord();
                record.setId(cursor.getInt(0));
                record.setKey(cursor.getString(1));
                record.setValue(cursor.getString(2));
                record.setLevel(cursor.getInt(3));
                record.setTime(cursor.getLong(4));
                record.setRemark(cursor.getString(5));
                record.setExtra(cursor.getString(6));
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return record;
    }

    /**
     * Stores the record's state and file.
     */
    public final void saveRecord(SettingRecord record) {
        execute("UPDATE t_download_info SET state = ?, downDir = ? WHERE url = ?",
                new Object[]{record.getLevel(), record.getExtra(), record.getRemark()});
    }

    public final void execSql(String sql, Object[] args) {
        execute(sql, args);
    }
}
