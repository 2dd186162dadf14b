/*
 * Handles a tap on a favourite row's cancel button by asking for confirmation before deleting. The
 * dialog title says the favourite record will be deleted, and the message quotes the item title.
 * "是" (yes) sits on the neutral button and runs FavoriteConfirmListener, while "否" (no) sits on
 * the positive button and only closes the dialog.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

final class FavoriteClickListener implements View.OnClickListener {

    private FavoriteListAdapter host;

    private MenuItem2 item;

    FavoriteClickListener(FavoriteListAdapter host, MenuItem2 item) {
        this.host = host;
        this.item = item;
    }

    public final void onClick(View view) {
        FavoriteListAdapter adapter = this.host;
        Activity context = this.host.activity;
        MenuItem2 menuItem = this.item;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        dialogBuilder.setTitle("收藏记录将被删除");
        dialogBuilder.setMessage("是否删除收藏" + "\"" + menuItem.getTitle() + "\"?");
        dialogBuilder.setNeutralButton("是",
                new FavoriteConfirmListener(adapter, menuItem, context));
        dialogBuilder.setPositiveButton("否", new FavoriteCancelListener(adapter));

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }
}
