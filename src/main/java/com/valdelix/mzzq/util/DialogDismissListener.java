/*
 * Click handler that dismisses the ConfirmDialog it was built with, whichever view was clicked.
 */
package com.valdelix.mzzq.util;

import android.view.View;

import com.valdelix.mzzq.ui.ConfirmDialog;

final class DialogDismissListener
  implements View.OnClickListener
{
  private ConfirmDialog dialog;

  DialogDismissListener(ConfirmDialog confirmDialog)
  {
    this.dialog = confirmDialog;
  }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
