/*
 * Asks the system to uninstall an item's app and waits for a result. A request code built from the
 * ad id lets the activity match the answer, and any failure is broadcast as an error on the
 * download action.
 */
package com.jalmetix.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

final class UninstallClickListener implements OnClickListener
{
    private ExpandableAppAdapter adapter;
    private MenuItem2 item;

    UninstallClickListener(ExpandableAppAdapter paramExpandableAppAdapter, MenuItem2 paramMenuItem2)
    {
        this.adapter = paramExpandableAppAdapter;
        this.item = paramMenuItem2;
    }

    public final void onClick(View paramView)
    {
        Activity activity = this.adapter.activity;
        MenuItem2 item = this.item;
        try
        {
            Uri localUri = Uri.parse("package:" + item.getPackageName());
            Intent localIntent = new Intent("android.intent.action.DELETE", localUri);
            String adID = item.getAdId();
            SdkManager.getInstance();
            // The request code is the ad id with "25" appended as text: ad id "7" gives "725",
            // that is 725. A non-numeric id, or one long enough to overflow an int, makes parseInt
            // throw and falls into the catch branch.
            activity.startActivityForResult(localIntent, Integer.parseInt(adID + "25"));
            return;
        }
        catch (Exception localException)
        {
            Intent intent = new Intent();
            SdkManager.getInstance();
            intent.setAction("com.jalmetix.jzadSDK.action.DOWNLOAD");
            Bundle bundle = new Bundle();
            // Same error extras as the launch failure, with the host package, the item's download
            // URL and the uninstall error text.
            bundle.putString("packname", activity.getPackageName());
            bundle.putString("downurl", item.getDownloadUrl());
            bundle.putInt("downsize", 2);
            bundle.putInt("filesize", 2);
            SdkManager.getInstance();
            bundle.putInt("msgwhat", -2);
            SdkManager.getInstance();
            bundle.putString("error", "卸载错误，应用未安装或安装错误!");
            intent.putExtras(bundle);
            activity.sendBroadcast(intent);
        }
    }
}
