/*
 * The "否" (no) button of the delete-favourite dialog: it cancels and dismisses the dialog and
 * leaves the favourite in place.
 */
package com.jalmetix.ads;

import android.content.DialogInterface;

final class FavoriteCancelListener implements DialogInterface.OnClickListener {

    private FavoriteListAdapter host;

    FavoriteCancelListener(FavoriteListAdapter host) {
        this.host = host;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
    }
}
