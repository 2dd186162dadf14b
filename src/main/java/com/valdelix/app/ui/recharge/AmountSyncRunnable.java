/*
 * Fetches the recharge amount list for a PrepaidNavigationActivity and caches it on disk. run()
 * posts the given request to the pay-center URL with 15-second timeouts. On HTTP 200 with ret 0,
 * it replaces the activity's rechargeAmounts with one Profile per data entry and serializes that
 * list to czhd_amount.mzzq in the app's files directory. Whatever the outcome, the finally block
 * sends message 7 to the activity's handler, so the activity hears back exactly once per run.
 */
package com.valdelix.app.ui.recharge;

import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.Profile;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

final class AmountSyncRunnable implements Runnable
{
  private PrepaidNavigationActivity activity;
  private HttpResult request;

  public AmountSyncRunnable(PrepaidNavigationActivity activity,
      HttpResult request)
  {
    super();
    this.activity = activity;
    this.request = request;
  }

  @Override
  public final void run()
  {
    HttpResult response = null;

    try
    {
      BaseHttpHandler mobileHttpHandler = RequesterFactory
          .createWithTimeouts(activity, 15000, 15000);
      response = mobileHttpHandler.post(request,
          UrlConstants.payCenter10004Url);

      if (response != null
          && response.getStatusCode() == HttpStatus.SC_OK)
      {
        JSONObject json = response.getJson();
        // ret defaults to -1 when absent, so a reply without it is ignored and the old list and
        // file stay as they were.
        if (json.optInt("ret", -1) == 0)
        {
          // The list is cleared before parsing, so a missing key that makes getString or getLong
          // throw mid-loop leaves it partly filled and the file is not rewritten.
          activity.rechargeAmounts.clear();
          JSONArray array = json.getJSONArray("data");
          Profile amount = null;
          for (int i = 0; i < array.length(); i++)
          {
            JSONObject obj = array.getJSONObject(i);
            amount = new Profile();
            amount.setName(obj.getString("cd"));
            amount.setTimestamp(obj.getLong("coin"));
            amount.setAvatar(obj.getString("createTime"));
            amount.setAddress(obj.getString("desc"));
            amount.setPhone(obj.getString("money"));
            amount.setEmail(obj.getString("name"));
            amount.setNickname(obj.getString("updateTime"));
            this.activity.rechargeAmounts.add(amount);
          }
          CommonUtils.saveObject(activity.getApplicationContext().getFilesDir()
              .getAbsolutePath() + "/czhd_amount.mzzq", activity.rechargeAmounts);
        }
      }
    }
    catch (Exception e)
    {
      LogUtils2.logException(this.getClass(), e);
    }
    finally
    {
      // 不论成功与否，都要执行这一步
      activity.handler.sendEmptyMessage(7);
    }
  }
}
