package com.jalmetix.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Asks for confirmation before removing a finished download. The neutral button confirms and
 * cancels the task for this item's download URL; the positive button only closes the dialog.
 */
final class ConfirmDeleteListener implements OnClickListener
{
    private ExpandableAppAdapter adapter;
    private MenuItem2 item;

    ConfirmDeleteListener(ExpandableAppAdapter paramExpandableAppAdapter, MenuItem2 paramMenuItem2)
    {
        this.adapter = paramExpandableAppAdapter;
        this.item = paramMenuItem2;
    }

    public final void onClick(View paramView)
    {
        ExpandableAppAdapter localExpandableAppAdapter = this.adapter;
        Activity activity = this.adapter.activity;
        String url = this.item.getDownloadUrl();
        MenuItem2 item = this.item;
        SdkManager.getInstance();
        SdkManager.getInstance();
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
        localBuilder.setTitle("已下载将被删除");
        localBuilder.setMessage("是否删除" + "\"" + item.getName() + "\"" + "?");
        SdkManager.getInstance();
        localBuilder.setNeutralButton("是", new CancelTaskListener(localExpandableAppAdapter, url));
        SdkManager.getInstance();
        localBuilder.setPositiveButton("否", new DismissDialogListener(localExpandableAppAdapter));
        localBuilder.create().show();
    }
}
