/*
 * Reads and writes the local user row in t_user. queryUser selects seven named columns and copies
 * the first row into a UserRecord, returning null when the table is empty or the query fails.
 * insertUser writes a new row from its arguments plus fixed filler values.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

public final class UserDao extends BaseDao {
    public UserDao(Context context) {
        super(context);
    }

    /**
     * 查询用户
     */
    public UserRecord queryUser() {
        UserRecord record = null;
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            // Naming the columns fixes indexes 0–6 to this list, whatever the table's own column
            // order; the ninkname column is copied into the nickname field.
            sb.append("select ").append("member_id");
            sb.append(',').append("member_cd");
            sb.append(',').append("ninkname");
            sb.append(',').append("password");
            sb.append(',').append("phoneNumber");
            sb.append(',').append("vosName");
            sb.append(',').append("vosPwd");
            sb.append(" from ").append("t_user");
            cursor = rawQuery2(sb.toString(), null);
            // Only the first row is read; any further rows in t_user are ignored.
            if(cursor != null && cursor.moveToNext()){
                record = new UserRecord();
                record.setMemberId(cursor.getString(0));
                record.setMemberCd(cursor.getString(1));
                record.setNickname(cursor.getString(2));
                record.setPassword(cursor.getString(3));
                record.setPhoneNumber(cursor.getString(4));
                record.setVosName(cursor.getString(5));
                record.setVosPwd(cursor.getString(6));
            }
        } catch (Exception e) {
            LogUtils2.logException(getClass(), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }
        return record;
    }

    /**
     * The parameters arrive in a different order from the columns: code goes to member_cd, and
     * ninkname comes before password in the values.
     */
    public void insertUser(String memberId, String code, String password,
            String ninkname, String phoneNumber, String vosName, String vosPwd) {
        StringBuffer sb = new StringBuffer();
        sb.append("INSERT INTO ").append("t_user").append('(');
        sb.append("phoneNumber").append(',');
        sb.append("IMSI").append(',');
        sb.append("IMEI").append(',');
        sb.append("member_id").append(',');
        sb.append("member_cd").append(',');
        sb.append("ninkname").append(',');
        sb.append("password").append(',');
        sb.append("sign").append(',');
        sb.append("balance").append(',');
        sb.append("vosName").append(',');
        sb.append("vosPwd").append(',');
        // Twelve columns need twelve placeholders, so adding a column means adding both a name and
        // a ? in step.
        sb.append("status").append(") values(?,?,?,?,?,?,?,?,?,?,?,?)");
        // Each value lines up with the column at the same position: IMSI, IMEI, sign and balance
        // get empty strings, and status gets 1.
        Object[] args = {phoneNumber, "", "", memberId, code, ninkname,
                password, "", "", vosName, vosPwd, 1};
        execute(sb.toString(), args);
    }
}
