/*
 * Dialog button listener that only closes the dialog it is called for; the held DownloadTask is
 * not used in onClick.
 */
package com.jalmetix.ads;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    private DownloadTask page;

    DialogCancelListener(DownloadTask holder) {
        this.page = holder;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
    }
}
