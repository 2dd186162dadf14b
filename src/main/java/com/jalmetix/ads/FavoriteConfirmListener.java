/*
 * Handles a confirmed deletion of a favourite. It closes the dialog, removes the stored ad by id
 * and reports the removal on a ReportTask thread. It then reloads the stored list into the
 * adapter.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

final class FavoriteConfirmListener implements DialogInterface.OnClickListener {

    private FavoriteListAdapter host;

    final MenuItem2 item;

    final Activity activity;

    FavoriteConfirmListener(FavoriteListAdapter host, MenuItem2 item,
            Activity activity) {
        this.host = host;
        this.item = item;
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();

        // Deleting before fetchItems runs keeps the removed ad out of the reloaded list.
        this.host.loader.deleteStoreAd(this.item.getId());

        new ReportTask(this).start();

        List items = this.host.fetchItems();

        this.host.clearItems();
        this.host.items.addAll(items);
        this.host.notifyDataSetChanged();

        // When the last favourite is gone, the list is hidden and the footer is shown instead.
        if (items.size() == 0) {
            this.host.footer.setVisibility(View.VISIBLE);
            this.host.listView.setVisibility(View.GONE);
        }
    }
}
