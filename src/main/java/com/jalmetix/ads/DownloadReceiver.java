/*
 * Receives download broadcasts and forwards them to the owning DownloadTask's handler as Messages.
 * A broadcast is passed on only if all of these hold: the action matches, extras exist, the
 * package name is this app's, the task's progress bar is tagged with the same download URL, and
 * that bar reports isPause(). Any other broadcast is dropped.
 */
package com.jalmetix.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public class DownloadReceiver extends BroadcastReceiver {
	private DownloadTask task;

	DownloadReceiver(DownloadTask task) {
		this.task = task;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle extras = intent.getExtras();
		 if (action.equals("com.jalmetix.jzadSDK.action.DOWNLOAD")) {
			 if (extras != null) {
    				int msgwhat = extras.getInt("msgwhat");
    				String packname = extras.getString("packname");
    				String downurl = extras.getString("downurl");
    				int downsize = extras.getInt("downsize");
    				int filesize = extras.getInt("filesize");
    				String rerror = extras.getString("error");

    				if (packname.equals(context.getPackageName())) {
    					if ((task.downloadProgress != null) && (task.downloadProgress.getTag() != null)
    									&& (((String) task.downloadProgress.getTag()).equals(downurl))) {
    						if (task.downloadProgress.isPause()) {
	    							// The progress bar travels as obj and msgwhat from the
	    							// broadcast becomes the message code unchanged. The URL, sizes
	    							// and error text are copied into the message's data bundle.
	    							Message msg = new Message();
	    							msg.obj = task.downloadProgress;
	    							msg.what = msgwhat;
	    							msg.getData().putString("downurl", downurl);
	    							msg.getData().putInt("downsize", downsize);
	    							msg.getData().putInt("filesize", filesize);
	    							msg.getData().putString("error", rerror);
	    							task.actionHandler.sendMessage(msg);

	    						}

    						}

    				}

    			}

    		}
	}
}
