/*
 * Click handler for a call confirmation dialog. It records the "call_tips" setting when the
 * dialog's box is checked, opens CallWaitingActivity with the number under "key" and the message
 * under "message", and then dismisses the dialog.
 */
package com.valdelix.mzzq.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.ui.ConfirmDialog;
import com.valdelix.ui.call.CallWaitingActivity;

final class CallClickListener
  implements View.OnClickListener
{
  private String phoneNum;
  private ConfirmDialog dialog;
  private Context context;
  private String message;

  CallClickListener(String phoneNum, ConfirmDialog dialog, Context context, String message)
  {
    this.phoneNum = phoneNum;
    this.dialog = dialog;
    this.context = context;
    this.message = message;
  }

  public final void onClick(View view)
  {
    // Only "1" is ever written here, so an unchecked box leaves any earlier stored value as it
    // was.
    if (this.dialog.isChecked())
      new ConfigDao(this.context).putValue("call_tips", "1");
    Bundle localBundle = new Bundle();
    localBundle.putString("key", this.phoneNum);
    localBundle.putString("message", this.message);
    UiTools.launchActivity(this.context, CallWaitingActivity.class, localBundle);
    this.dialog.dismiss();
  }
}
