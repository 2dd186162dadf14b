/*
 * Closes a dialog and does nothing else; cancel runs first so any cancel listener fires, then
 * dismiss removes the dialog.
 */
package com.jalmetix.ads;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissDialogListener implements OnClickListener
{
    private ExpandableAppAdapter adapter;

    DismissDialogListener(ExpandableAppAdapter paramExpandableAppAdapter)
    {
        this.adapter = paramExpandableAppAdapter;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.cancel();
        paramDialogInterface.dismiss();
    }
}
