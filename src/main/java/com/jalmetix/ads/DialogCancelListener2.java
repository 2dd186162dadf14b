/*
 * Dialog button handler that cancels and then dismisses its own dialog and takes no other action.
 */
package com.jalmetix.ads;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {

    private ExpandableAppAdapter host;

    DialogCancelListener2(ExpandableAppAdapter host) {
        this.host = host;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
    }
}
