/*
 * Wraps an optional click listener so that a MessageDialog is dismissed first and the wrapped
 * listener then receives the same view. A null listener only dismisses the dialog.
 */
package com.valdelix.mzzq.util;

import android.view.View;

import com.valdelix.mzzq.ui.MessageDialog;

final class DismissWrapperClickListener
  implements View.OnClickListener
{
  private MessageDialog dialog;
  private View.OnClickListener clickListener;

  DismissWrapperClickListener(MessageDialog messageDialog, View.OnClickListener onClickListener)
  {
    this.dialog = messageDialog;
    this.clickListener = onClickListener;
  }

  public final void onClick(View view)
  {
    this.dialog.dismiss();
    if (this.clickListener != null)
      this.clickListener.onClick(view);
  }
}
