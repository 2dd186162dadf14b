/*
 * Progress dialog that can hold a BaseHttpHandler request, so that cancelling the dialog also
 * aborts that request.
 */
package com.valdelix.mzzq.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

import com.valdelix.lehu.net.BaseHttpHandler;

public final class CancelableProgressDialog extends ProgressDialog
{
  private boolean cancelable = true;
  private BaseHttpHandler request;

  public CancelableProgressDialog(Context paramContext)
  {
    super(paramContext);
  }

  public final void cancel()
  {
    // While cancelable is false, cancel does nothing at all, so neither the dialog nor the request
    // is affected.
    if (this.cancelable)
    {
      super.cancel();
      if (this.request != null)
      {
        this.request.abort();
        // Clearing the reference means a later cancel does not abort the same request a second
        // time.
        this.request = null;
      }
    }
  }

  public final void dismiss()
  {
    try
    {
      // Any exception thrown while dismissing is logged here instead of reaching the caller.
      super.dismiss();
      return;
    }
    catch (Exception localException)
    {
      LogUtils2.logException(getClass(), localException);
    }
  }

  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The back key dismisses the dialog instead of cancelling it, so the request abort in cancel
    // is not reached by this path.
    if (keyCode == KeyEvent.KEYCODE_BACK)
      dismiss();
    return super.onKeyDown(keyCode, event);
  }
}
