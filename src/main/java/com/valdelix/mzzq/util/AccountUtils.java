/*
 * Keeps the current user's phone number and profile in step between the local user table, the
 * shared static fields on AppConfig and a file. uploadUserInfo turns the stored user record into a
 * hand-built JSON object and writes it to "user.m". updatePhoneNumber sets the cached
 * AppConfig.phone and then runs a parameterized UPDATE on t_user, keyed by member code.
 * getPhoneNumber reads that cache and queries the database only when it is empty, filling
 * AppConfig.phone and AppConfig.imsi as it goes. Errors are logged rather than thrown.
 */
package com.valdelix.mzzq.util;

import android.content.Context;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.UserDao;
import com.valdelix.mzzq.data.UserRecord;
import com.valdelix.app.net.background.LocalFileStore;

public final class AccountUtils
{
  public static void uploadUserInfo(Context context)
  {
    UserRecord localUserRecord = new UserDao(context).queryUser();
    // With no stored user, nothing is written.
    if (localUserRecord != null)
    {
      // Values are placed between the quotes as they are: member code A1, nickname Bo, phone 123
      // and id 9 give {"mbrCd":"A1","nickName":"Bo","phone":"123","mbrId":"9"}.
      StringBuffer localStringBuffer = new StringBuffer().append("{\"mbrCd\":\"").append(localUserRecord.getMemberCd()).append("\",\"nickName\":\"").append(localUserRecord.getNickname()).append("\",\"phone\":\"").append(localUserRecord.getPhoneNumber()).append("\",\"mbrId\":\"").append(localUserRecord.getMemberId()).append("\"").append("}");
      LocalFileStore.writeFile(context, "user.m", localStringBuffer.toString());
    }
  }

  public static void updatePhoneNumber(Context context, String phoneNumber, String memberCd)
  {
    try
    {
      // The cache is set before the database write, so getPhoneNumber returns the new number even
      // when the UPDATE below throws.
      AppConfig.phone = phoneNumber;
      UserDao localUserDao = new UserDao(context);
      StringBuffer localStringBuffer = new StringBuffer();
      localStringBuffer.append("UPDATE ").append("t_user").append(" SET ");
      localStringBuffer.append("phoneNumber").append("=? where ");
      localStringBuffer.append("member_cd").append("=?");
      // The order matches the placeholders: the phone fills SET and the member code fills the
      // WHERE clause.
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = phoneNumber;
      arrayOfObject[1] = memberCd;
      localUserDao.execute(localStringBuffer.toString(), arrayOfObject);
      return;
    }
    catch (Exception localException)
    {
      // Failures are logged and swallowed, so callers get no sign that the row was left unchanged.
      LogUtils2.logException(localException.getClass(), localException);
    }
  }

  public static String getPhoneNumber(Context context)
  {
    // Cached value is used when present; otherwise it is loaded from the stored user
    if(!CommonUtils.isEmpty(AppConfig.phone))
    {
      return AppConfig.phone;
    }
    UserDao userdao = null;
    try
    {
        userdao = new UserDao(context);
        UserRecord userrecord = userdao.queryUser();
        if (userrecord != null)
        {
            // Both cache fields are filled from the record, so later calls return at the cache
            // check without querying.
            AppConfig.phone = userrecord.getPhoneNumber();
            AppConfig.imsi = userrecord.getImsi();
            (new StringBuilder()).append("initAccountInfo----------->").append(AppConfig.phone).toString();
        }
    }
    catch (Exception exception)
    {
        LogUtils2.logException(context.getClass(), exception);
    }
    finally
    {
        // logClosing runs whenever the dao was built, whether or not queryUser threw.
        if (userdao != null)
        {
            userdao.logClosing();
        }
    }
    // When no user exists or the query throws, whatever AppConfig.phone already held is returned.
    return AppConfig.phone;
  }
}
