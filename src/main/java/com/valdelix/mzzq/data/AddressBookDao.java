/*
 * Reads contacts from t_address_book in three ways: one record by exact phone, a limited list of
 * rows with one isMbr value ordered by update time, or a random subset of distinct rows. Each
 * query selects every column and copies columns 0–7 into an AddressBookRecord by position. Each
 * method catches and logs any failure and closes the cursor in finally, so callers get null or a
 * possibly partial or empty list, never an exception.
 */
package com.valdelix.mzzq.data;

import android.content.Context;
import android.database.Cursor;

import com.valdelix.mzzq.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AddressBookDao extends BaseDao {
    public AddressBookDao(Context context) {
        super(context);
    }

    public AddressBookRecord queryByPhone(String phone) {
        AddressBookRecord record = null;
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT * ");
            sb.append(" FROM ").append("t_address_book");
            sb.append(" WHERE ").append("phone");
            sb.append(" =? ");
            // The phone value is passed as the argument for the single ? placeholder. Only the
            // first matching row is mapped, and null is returned when no row matches.
            cursor = rawQuery2(sb.toString(), new String[]{phone});
            if (cursor != null && cursor.moveToNext()) {
                record = new AddressBookRecord();
                record.setId(cursor.getInt(0));
                record.setName(cursor.getString(1));
                record.setPhone(cursor.getString(2));
                record.setTag(cursor.getString(3));
                record.setIsMbr(cursor.getInt(4));
                record.setUpdateTime(cursor.getInt(5));
                record.setExtra(cursor.getString(6));
                record.setAvatar(cursor.getString(7));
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


    public List queryByMember(Integer isMbr, Integer limit) {
        List<AddressBookRecord> addressBookRecordList = new ArrayList<AddressBookRecord>();
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT * ");
            sb.append(" FROM ").append("t_address_book");
            sb.append(" WHERE ").append("isMbr");
            sb.append(" = ?  order by updatetime");
            // limit is appended into the SQL text instead of being bound. Ordering by updatetime
            // without DESC returns the oldest rows first.
            sb.append(" limit ").append(limit);
            // isMbr is bound as text through String.valueOf, so a null Integer becomes the string
            // "null".
            cursor = rawQuery2(sb.toString(), new String[]{String.valueOf(isMbr)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AddressBookRecord record = new AddressBookRecord();
                    record.setId(cursor.getInt(0));
                    record.setName(cursor.getString(1));
                    record.setPhone(cursor.getString(2));
                    record.setTag(cursor.getString(3));
                    record.setIsMbr(cursor.getInt(4));
                    record.setUpdateTime(cursor.getInt(5));
                    record.setExtra(cursor.getString(6));
                    record.setAvatar(cursor.getString(7));
                    addressBookRecordList.add(record);
                }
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
        return addressBookRecordList;
    }

    /**
     * 随机取出count条不重复的记录，记录不足时返回全部
     */
    public List queryRandomMembers(Integer isMbr, Integer count) {
        List<AddressBookRecord> addressBookRecordList = new ArrayList<AddressBookRecord>();
        List<AddressBookRecord> r = new ArrayList<AddressBookRecord>();
        Cursor cursor = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("SELECT * ");
            sb.append(" FROM ").append("t_address_book");
            sb.append(" WHERE ").append("isMbr");
            sb.append(" = ?  ");
            cursor = rawQuery2(sb.toString(), new String[]{String.valueOf(isMbr)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AddressBookRecord record = new AddressBookRecord();
                    record.setId(cursor.getInt(0));
                    record.setName(cursor.getString(1));
                    record.setPhone(cursor.getString(2));
                    record.setTag(cursor.getString(3));
                    record.setIsMbr(cursor.getInt(4));
                    record.setUpdateTime(cursor.getInt(5));
                    record.setExtra(cursor.getString(6));
                    record.setAvatar(cursor.getString(7));
                    addressBookRecordList.add(record);
                }
            }
            int size = addressBookRecordList.size();
            // When there are no more rows than requested, every row is returned in cursor order,
            // and the early return still runs finally to close the cursor; 3 rows with count 5
            // give those 3. If rows exist and count is 0 or less, the loop is skipped and the list
            // is empty. A null count throws on unboxing, which is caught below and also gives an
            // empty r.
            if (size <= count) {
                return addressBookRecordList;
            }
            // Draws indexes until count distinct records are picked. With size 5 and count 3,
            // drawing a record already in r triggers i-- and a redraw. This ends because size
            // exceeds count here, and contains compares by identity, so each row object counts
            // once.
            for (int i = 0; i < count; i++) {
                Random random = new Random();
                int index = random.nextInt(size);
                AddressBookRecord bookRecord = addressBookRecordList.get(index);
                if (r.contains(bookRecord)) {
                    i--;
                    continue;
                }
                if (index < size) {
                    r.add(bookRecord);
                }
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
        return r;

    }
}
