package com.jalmetix.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalmetix.common.component.JZADProgressBar;

/**
 * Confirms cancelling an in-progress download. The neutral button runs the cancel for this item's
 * URL; the positive button closes the dialog through DialogCancelListener2.
 */
final class CancelDownloadClickListener implements OnClickListener
{
    private ExpandableAppAdapter adapter;
    private JZADProgressBar progressBar;
    private MenuItem2 item;

    CancelDownloadClickListener(ExpandableAppAdapter paramExpandableAppAdapter, JZADProgressBar paramJZADProgressBar, MenuItem2 paramMenuItem2)
    {
        this.adapter = paramExpandableAppAdapter;
        this.progressBar = paramJZADProgressBar;
        this.item = paramMenuItem2;
    }

    public final void onClick(View paramView)
    {
        ExpandableAppAdapter localExpandableAppAdapter = this.adapter;
        Activity localActivity = this.adapter.activity;
        String url = this.item.getDownloadUrl();
        MenuItem2 localMenuItem2 = this.item;
        SdkManager.getInstance();
        SdkManager.getInstance();
        AlertDialog.Builder  localBuilder = new AlertDialog.Builder(localActivity);
        localBuilder.setTitle("下载任务将被取消");
        localBuilder.setMessage("是否取消下载" + "\"" + localMenuItem2.getName() + "\"" + "?");
        SdkManager.getInstance();
        localBuilder.setNeutralButton("是", new DeleteConfirmListener(localExpandableAppAdapter, url, localMenuItem2));
        SdkManager.getInstance();
        localBuilder.setPositiveButton("否", new DialogCancelListener2(localExpandableAppAdapter));
        localBuilder.create().show();
    }
}
