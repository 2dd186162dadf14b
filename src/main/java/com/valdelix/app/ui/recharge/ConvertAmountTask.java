/*
 * Loads the conversion amount options for a ConvertActivity and mirrors them into the
 * t_convertamount table. doInBackground hands the first HttpResult to sendRequest, which posts it
 * to the third-center URL. onPostExecute then rebuilds activity.amountList, replaces the cached
 * rows for activity.type, puts a prompt entry first and refreshes activity.amountAdapter. The
 * activity's type must be set before the task runs, since it picks both the rows deleted and the
 * prompt text.
 */
package com.valdelix.app.ui.recharge;

import android.os.AsyncTask;

import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.ConvertAmountDao;
import com.valdelix.mzzq.data.UpdateInfo;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.NoNetworkException;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConvertAmountTask extends AsyncTask
{
  private LoadingDialog2 loadingDialog;
  private ConvertActivity activity;

  ConvertAmountTask(ConvertActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Returns the reply JSON on status 200, the error message String on any other status, and null
   * when there is no response or one of the caught exceptions occurs; onPostExecute tells these
   * three cases apart by type.
   */
  private Object sendRequest(HttpResult[] params)
  {
    Object result = null;
    HttpResult response = null;
    BaseHttpHandler requester = null;

    requester = RequesterFactory
        .createWithTimeouts(activity, 15000, 15000);
    try
    {
      HttpResult param = params[0];
      response = requester.post(param, UrlConstants.thirdCenter100012Url);

      if (response != null)
      {
        if (response.getStatusCode() == 200)
        {
          result = response.getJson();
        }
        else
        {
          result = response.getErrorMessage();
        }
      }
    }
    catch (UnknownHostException e)
    {
      e.printStackTrace();
    }
    catch (ClientProtocolException e)
    {
      e.printStackTrace();
    }
    catch (NetworkException e)
    {
      e.printStackTrace();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    catch (NoNetworkException e)
    {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * The task must be executed with an HttpResult array, because the array is cast and only its
   * first element is sent.
   */
  @Override
  protected final Object doInBackground(Object[] data)
  {
    return sendRequest((HttpResult[]) data);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    if (loadingDialog != null)
    {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    if (!(result instanceof JSONObject))
    {
      if (result instanceof String)
      {
        UiTools.showToast(activity, result.toString());
      }
      else
      {
        UiTools.showToast(activity, "请求失败，服务器没有响应，请稍候重试");
      }
    }
    else
    {
      JSONObject json = (JSONObject) result;
      // optInt returns 0 when ret is missing, so a reply without ret is handled as success.
      if (json.optInt("ret") == 0)
      {
        JSONArray dataArray = json.optJSONArray("data");
        if (dataArray != null)
        {
          // amountList may still be null on the first load, so it is created here instead of
          // cleared.
          if (activity.amountList != null)
          {
            activity.amountList.clear();
          }
          else
          {
            this.activity.amountList = new ArrayList();
          }
          int length = dataArray.length();
          try
          {
            ConvertAmountDao dao = new ConvertAmountDao(activity);
            String convertType = String.valueOf(activity.type);
            // Old rows for this type are removed first, with the type bound through the ?
            // parameter; a failed delete is only logged and the inserts still run.
            try
            {
              StringBuffer sb = new StringBuffer();
              sb.append("delete from ")
                  .append("t_convertamount");
              sb.append(" where ").append("type");
              sb.append("=? ");
              dao.execute(sb.toString(),
                  new String[] {
                    convertType });
            }
            catch (Exception e)
            {
              LogUtils2.logException(dao.getClass(), e);
            }
            for (int i = 0; i < length; ++i)
            {
              JSONObject itemObj = dataArray.getJSONObject(i);
              // Fields are read with opt getters, so a missing key gives 0 or an empty string
              // instead of throwing; in this loop only getJSONObject can throw.
              Integer id = itemObj.optInt("desc");
              String convertCoin = itemObj.optString("desc");
              String createTime = itemObj.optString("coin");
              String createDate = itemObj.optString("money");
              String updateTime = itemObj.optString("cd");
              String convertDesc = itemObj.optString("name");
              Integer type = itemObj.optInt("type");
              UpdateInfo updateInfo = new UpdateInfo();
              updateInfo.setVersionCode(id);
              updateInfo.setDownloadUrl(convertCoin);
              updateInfo.setChangeLog(createTime);
              updateInfo.setFileName(createDate);
              updateInfo.setStatus(type);
              updateInfo.setCreateTime(updateTime);
              updateInfo.setFilePath(convertDesc);
              this.activity.amountList.add(updateInfo);

              StringBuffer sb = new StringBuffer();
              sb.append("INSERT INTO ")
                  .append("t_convertamount").append('(');
              sb.append("id").append(',');
              sb.append("type").append(',');
              sb.append("cd").append(',');
              sb.append("name").append(',');
              sb.append("state").append(',');
              sb.append("coin").append(',');
              sb.append("desc").append(',');
              sb.append("money").append(',');
              sb.append("updateTime").append(',');
              sb.append("createTime").append(')')
                  .append(" values(?,?,?,?,?,?,?,?,?,?)");
              // Values bind by position, so this array must stay in the same order as the ten
              // columns listed above.
              Object[] args = new Object[] { 
                  updateInfo.getVersionCode(),
                  updateInfo.getStatus(), 
                  updateInfo.getCreateTime(), 
                  updateInfo.getFilePath(),
                  updateInfo.getFileSize(), 
                  updateInfo.getChangeLog(),
                  updateInfo.getMd5(), 
                  updateInfo.getMoney(),
                  updateInfo.getType(), 
                  updateInfo.getDownloadUrl(),};
              dao.execute(sb.toString(), args);
            }
            // A prompt entry of type 0 goes in at index 0 above the server items, so 3 items give
            // a 4-entry list; its text depends on activity.type being 0, 1 or 2, and any other
            // type leaves the text unset.
            UpdateInfo ui = new UpdateInfo();
            ui.setType(0);
            if (activity.type == 0)
            {
              ui.setDownloadUrl("点击请选择数量");
              ui.setFilePath("点击选择数量");
            }
            else if (activity.type == 1)
            {
              ui.setDownloadUrl("点击请选择金额");
              ui.setFilePath("点击选择金额");
            }
            else if (activity.type == 2)
            {
              ui.setDownloadUrl("点击请选择话费");
              ui.setFilePath("点击选择话费");
            }
            this.activity.amountList.add(0,ui);
            dao.logClosing();
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
        // The adapter is refreshed whenever ret is 0, even when data was absent and the list did
        // not change.
        if (activity.amountAdapter != null)
        {
          activity.amountAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  @Override
  protected final void onPreExecute()
  {
  }
}
