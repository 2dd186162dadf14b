/*
 * Asks the user to confirm cancelling an in-progress download of one item. The dialog's answer
 * listeners carry the adapter, the item's download URL and the item, so the choice is acted on
 * later without this listener.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetix.common.component.JZADProgressBar;

final class CancelDownloadClickListener implements OnClickListener
{
    private ExpandableAppAdapter adapter;
    private JZADProgressBar progressBar;
    private MenuItem2 item;

    CancelDownloadClickListener(ExpandableAppAdapter adapter, JZADProgressBar progressBar, MenuItem2 item)
    {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.item = item;
    }

    public final void onClick(View paramView)
    {
        Activity activity = this.adapter.activity;
        String url = this.item.getDownloadUrl();
        SdkManager.getInstance();
        SdkManager.getInstance();
        AlertDialog.Builder  builder = new AlertDialog.Builder(activity);
        builder.setTitle("下载任务将被取消");
        builder.setMessage("是否取消下载" + "\"" + this.item.getName() + "\"" + "?");
        SdkManager.getInstance();
        // The "yes" label sits on the neutral button and "no" on the positive one; swapping the
        // listeners here would swap what each label does.
        builder.setNeutralButton("是", new DeleteConfirmListener(this.adapter, url, this.item));
        SdkManager.getInstance();
        builder.setPositiveButton("否", new DialogCancelListener2(this.adapter));
        builder.create().show();
    }
}
