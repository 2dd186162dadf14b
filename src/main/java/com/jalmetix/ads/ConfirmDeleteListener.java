/*
 * Asks the user to confirm deleting an item that has already been downloaded. "Yes" (the neutral
 * button) runs the registry and list cleanup keyed by the item's download URL, and "no" only
 * closes the dialog.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

final class ConfirmDeleteListener implements OnClickListener
{
    private ExpandableAppAdapter adapter;
    private MenuItem2 item;

    ConfirmDeleteListener(ExpandableAppAdapter adapter, MenuItem2 item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View paramView)
    {
        Activity activity = this.adapter.activity;
        // The URL is read once when the dialog opens and fixed in the confirming listener, so that
        // value is the key used later.
        String url = this.item.getDownloadUrl();
        SdkManager.getInstance();
        SdkManager.getInstance();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("已下载将被删除");
        builder.setMessage("是否删除" + "\"" + this.item.getName() + "\"" + "?");
        SdkManager.getInstance();
        builder.setNeutralButton("是", new CancelTaskListener(this.adapter, url));
        SdkManager.getInstance();
        builder.setPositiveButton("否", new DismissDialogListener(this.adapter));
        builder.create().show();
    }
}
