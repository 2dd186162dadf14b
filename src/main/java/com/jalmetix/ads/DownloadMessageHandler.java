/*
 * Turns download status messages into updates of one item's progress bar and button text. It also
 * removes the url key from both DownloadRegistry maps once a download completes or fails. Each
 * message carries a ButtonProgressHolder in obj, and its data bundle holds the url key, the byte
 * counts and the error text; message.what selects the state. For codes -1 and -3 it also looks up
 * the stored download request and, while a per-url counter allows, schedules a retry.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalmetix.appshop.views.JZADSearchActivity;
import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

import java.util.ArrayList;
import java.util.Iterator;

public final class DownloadMessageHandler
  extends Handler
{
  private JZADSearchActivity activity;
  
  public DownloadMessageHandler(JZADSearchActivity activity)
  {
    this.activity = activity;
  }
  
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
    // The holder's button may be null, so each button update below is guarded, while the progress
    // bar is used without a check.
    ButtonProgressHolder holder = (ButtonProgressHolder)message.obj;
    JZADProgressBar progressBar = holder.getProgressBar();
    JZADButton button = holder.getButton();
    // This value is both the key removed from the registry maps and the text compared with each
    // stored request's app key.
    String downUrlHashcode = message.getData().getString("downurl");
    int downsize = message.getData().getInt("downsize");
    int filesize = message.getData().getInt("filesize");
    String error = message.getData().getString("error");
    if (message.what == 1)
    {
      // Example: downsize 512 with filesize 1024 shows 512 of 1024; at 1024 of 1024 the completion
      // branch runs instead. When both counts are 0, neither branch matches and nothing changes.
      if (downsize < filesize)
      {
        progressBar.setMax(filesize);
        progressBar.setProgress(downsize);
        progressBar.setText_label("\u6682\u505c");
        if (button != null) {
          button.setText("\u6682\u505c");
        }
      }
      else if ((downsize >= filesize) && (downsize != 0))
      {
        progressBar.setMax(filesize);
        progressBar.setProgress(downsize);
        progressBar.setText_label("\u5b89\u88c5");
        if (button != null) {
          button.setText("\u5b89\u88c5");
        }
        DownloadRegistry.downloadingUrls.remove(downUrlHashcode);
        DownloadRegistry.downloadingItems.remove(downUrlHashcode);
        if (JZADSearchActivity.getSession(activity) != null) {
          JZADSearchActivity.getSession(activity).refresh();
        }
      }
    }
    else
    {
      // Codes 2 and 3 update the view but leave the registry entries in place; only code 2
      // refreshes the session.
      if (message.what == 2)
      {
    	progressBar.setMax(filesize);
        progressBar.setProgress(downsize);
        progressBar.setText_percent("");
        progressBar.setText_percentSize("");
        progressBar.setText_label("\u6253\u5f00");
        if (button != null) {
          button.setText("\u6253\u5f00");
        }
        if (JZADSearchActivity.getSession(activity) != null) {
          JZADSearchActivity.getSession(activity).refresh();
        }
      }
      else if (message.what == 3)
      {
        progressBar.setMax(filesize);
        progressBar.setProgress(downsize);
        progressBar.setText_percent("");
        progressBar.setText_percentSize("");
        progressBar.setText_label("\u5b89\u88c5\u4e2d");
        if (button != null) {
          button.setText("\u5b89\u88c5\u4e2d");
        }
      }
      else if ((message.what == -1) || (message.what == -4))
      {
        // Codes -1 and -4 show the error as a toast and empty the bar to 0 of 0. They set the same
        // label that the exhausted-retry case below uses.
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        progressBar.setMax(0);
        progressBar.setProgress(0);
        progressBar.setText_label("\u7ee7\u7eed");
        if (button != null) {
          button.setText("\u7ee7\u7eed");
        }
        DownloadRegistry.downloadingUrls.remove(downUrlHashcode);
        DownloadRegistry.downloadingItems.remove(downUrlHashcode);
      }
      else if (message.what == -2)
      {
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        progressBar.setText_label("\u5b89\u88c5");
        if (button != null) {
          button.setText("\u5b89\u88c5");
        }
        DownloadRegistry.downloadingUrls.remove(downUrlHashcode);
        DownloadRegistry.downloadingItems.remove(downUrlHashcode);
      }
      else if (message.what == -3)
      {
        progressBar.setText_label("\u7b49\u5f85\u4e2d");
        if (button != null) {
          button.setText("\u7b49\u5f85\u4e2d");
        }
        DownloadRegistry.downloadingUrls.remove(downUrlHashcode);
        DownloadRegistry.downloadingItems.remove(downUrlHashcode);
      }
    }
    // 下载失败或等待时，在重试次数内延迟重新下载
    if ((message.what == -1) || (message.what == -3))
    {
      // Only -1 and -3 get here; -2 and -4 stop after removing their registry entries above.
      ArrayList<AdRequestConfig> downItems = JZADSearchActivity.getDataManager(activity).loadDownloadRequests();
      if ((downItems != null) && (downItems.size() > 0))
      {
        Iterator<AdRequestConfig> i = downItems.iterator();
        while (i.hasNext())
        {
          AdRequestConfig result = (AdRequestConfig)i.next();
          // The loop does not stop at the first match, so every stored request with this app key
          // raises the counter and schedules its own retry.
          if (result.getAppKey().equals(downUrlHashcode))
          {
            result.setContext(activity);
            SharedPreferences sp = activity.getSharedPreferences("jzad_30_userLogin", Context.MODE_PRIVATE);
            Editor edit = sp.edit();
            // The counter defaults to 1, and a retry is scheduled only while the stored value is
            // below 21. A key with no stored count therefore gets 20 retries (values 1 to 20)
            // before the label switches; nothing here resets it.
            int downNums = sp.getInt("spf_downnums" + HashUtils.hash(downUrlHashcode), 1);
            if (downNums < 21)
            {
              edit.putInt("spf_downnums" + HashUtils.hash(downUrlHashcode), downNums + 1).commit();
              Runnable resumeTask = new DownloadResumeTask(this, result);
              // The DownloadResumeTask runs on this handler's thread after 10 000 ms.
              postDelayed(resumeTask, 10000L);
            }
            else
            {
              progressBar.setText_label("\u7ee7\u7eed");
              if (button != null) {
                button.setText("\u7ee7\u7eed");
              }
            }
          }
        }
      }
      else
      {
        progressBar.setText_label("\u7ee7\u7eed");
        if (button != null) {
          button.setText("\u7ee7\u7eed");
        }
      }
      // The session is refreshed for -1 and -3 whatever happened to the retry. When requests exist
      // but none match, the label set earlier stays.
      if (JZADSearchActivity.getSession(activity) != null) {
        JZADSearchActivity.getSession(activity).refresh();
      }
    }
  }
}
