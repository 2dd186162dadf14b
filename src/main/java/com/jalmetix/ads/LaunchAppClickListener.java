/*
 * Opens the installed app for an item and, after a successful launch, starts a reporter thread for
 * it. If launching throws, it broadcasts an error event on the download action instead.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

final class LaunchAppClickListener implements OnClickListener
{
    private ExpandableAppAdapter adapter;
    private MenuItem2 item;

    LaunchAppClickListener(ExpandableAppAdapter adapter, MenuItem2 item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public final void onClick(View paramView)
    {
        ExpandableAppAdapter adapter = this.adapter;
        Activity activity = this.adapter.activity;
        MenuItem2 item = this.item;
        try
        {
            String packageName = item.getPackageName();
            // getLaunchIntentForPackage returns null when the package has no launch entry, for
            // example when it is not installed; starting a null intent throws and lands in the
            // catch below.
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            activity.startActivity(launchIntent);
            // The reporter starts only after startActivity returns, so a failed launch is never
            // reported.
            ItemReporter reporter = new ItemReporter(adapter, item, activity);
            reporter.start();
            return;
        }
        catch (Exception localException)
        {
            Intent intent = new Intent();
            SdkManager.getInstance();
            intent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
            Bundle bundle = new Bundle();
            // "packname" carries the host activity's package, not the item's; the fixed sizes of 2
            // and msgwhat -2 travel with the error text to whatever receives the download action.
            bundle.putString("packname", activity.getPackageName());
            bundle.putString("downurl", item.getDownloadUrl());
            bundle.putInt("downsize", 2);
            bundle.putInt("filesize", 2);
            SdkManager.getInstance();
            bundle.putInt("msgwhat", -2);
            SdkManager.getInstance();
            bundle.putString("error", "打开错误，应用未安装或安装错误，请重新安装!");
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
        }
    }
}
