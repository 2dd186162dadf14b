/*
 * Handles the confirming button of the delete dialog. It drops every record of the download keyed
 * by its URL from the shared registries and from the update manager, then rebuilds the adapter's
 * groups from what is left.
 */
package com.jalmetix.ads;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import java.util.List;

final class CancelTaskListener implements OnClickListener
{
    private ExpandableAppAdapter adapter;
    private String key;

    CancelTaskListener(ExpandableAppAdapter paramExpandableAppAdapter, String url)
    {
        this.adapter = paramExpandableAppAdapter;
        this.key = url;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.cancel();
        paramDialogInterface.dismiss();
        // The task is disabled while the registry still holds it, then its entry is removed; each
        // map is checked for null and for the key, so a missing entry is simply skipped.
        if ((DownloadRegistry.tasks != null) && (DownloadRegistry.tasks.containsKey(this.key)))
        {
            AdRequestConfig task = (AdRequestConfig)DownloadRegistry.tasks.get(this.key);
            if (task != null)
            	task.disable();
            DownloadRegistry.tasks.remove(this.key);
        }
        if ((DownloadRegistry.waitingTasks != null) && (DownloadRegistry.waitingTasks.containsKey(this.key)))
        	DownloadRegistry.waitingTasks.remove(this.key);
        if ((DownloadRegistry.taskInfos != null) && (DownloadRegistry.taskInfos.containsKey(this.key)))
        	DownloadRegistry.taskInfos.remove(this.key);
        this.adapter.updateManager.removeDownloadByPath(this.key);
        List localList = ExpandableAppAdapter.buildDownloadGroups(this.adapter);
        this.adapter.clearGroups();
        this.adapter.addAndExpand(localList);
        this.adapter.notifyDataSetChanged();
        // An empty rebuild makes the adapter's layout view visible; a non-empty one leaves that
        // view as it was.
        if (localList.size() == 0)
        	this.adapter.layout.setVisibility(View.VISIBLE);
    }
}
