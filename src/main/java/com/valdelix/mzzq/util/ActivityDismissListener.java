/*
 * Click handler that dismisses the CallDialog it was built with, whichever view was clicked.
 */
package com.valdelix.mzzq.util;

import android.view.View;

import com.valdelix.mzzq.ui.CallDialog;

final class ActivityDismissListener
  implements View.OnClickListener
{
  private CallDialog dialog;

  ActivityDismissListener(CallDialog callDialog)
  {
    this.dialog = callDialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
