/*
 * Click handler that dismisses the MessageDialog it was built with, whichever view was clicked.
 */
package com.valdelix.mzzq.util;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class CancelDialogListener
  implements View.OnClickListener
{
  private MessageDialog dialog;

  CancelDialogListener(MessageDialog messageDialog)
  {
    this.dialog = messageDialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
