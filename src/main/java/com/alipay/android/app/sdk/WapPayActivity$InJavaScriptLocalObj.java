/*
 * Takes page source from a WapPayActivity, stores the extracted result code through
 * Result.setWapResult, then finishes that activity.
 */
package com.alipay.android.app.sdk;

import com.alipay.android.app.util.LogUtils;

final class WapPayActivity$InJavaScriptLocalObj
{
  final WapPayActivity activity;

  WapPayActivity$InJavaScriptLocalObj(WapPayActivity wapPayActivity)
  {
    activity = wapPayActivity;
  }

  // Receives the page source; the result code sits in an HTML comment after "sdk_result_code:".
  public final void showSource(String source)
  {
    LogUtils.d(source);
    if (source.contains("sdk_result_code:"))
    {
      int start = source.indexOf("sdk_result_code:");
      int end = source.indexOf("-->", start);
      // Without a closing marker, nothing is stored and the activity stays open.
      if (end < 0)
      {
        return;
      }
      // For example, "sdk_result_code: X -->" stores "X".
      Result.setWapResult(source.substring(start + "sdk_result_code:".length(), end).trim());
      Runnable finishTask = new Runnable()
      {
        public final void run()
        {
          WapPayActivity$InJavaScriptLocalObj.this.activity.finish();
        }
      };
      // finish() always runs on the UI thread, whichever thread calls showSource.
      activity.runOnUiThread(finishTask);
    }
  }
}
