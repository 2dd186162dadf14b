/*
 * Receives download-progress broadcasts and forwards each one to the activity's handler as a
 * Message holding a row's progress bar (and, for banner rows, its button) plus the download URL,
 * sizes and error. This happens for every visible row whose bar is tagged with that URL. Only one
 * list is searched: the banner list comes first and ends processing, otherwise the detail, main
 * and promotion lists are tried in that order. A broadcast with another action, no extras, or
 * another package name reaches no list.
 */
package com.jalmetix.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmetix.appshop.views.JZAD30ViewActivity;
import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

public class DownloadProgressReceiver2 extends BroadcastReceiver {
	
	private JZAD30ViewActivity activity;
	
	public DownloadProgressReceiver2(JZAD30ViewActivity downloadActivity) {
		this.activity = downloadActivity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Bundle bundle = intent.getExtras();

		SdkManager.getInstance();
		// The action and the bundle are checked before any extra is read, because every field
		// below comes from the bundle.
		if ((!action.equals("com.jalmetix.jzadSDK.action.DOWNLOAD")) || (bundle == null)) {
			return;
		}
		int msgWhat = bundle.getInt("msgwhat");
		String packName = bundle.getString("packname");
		String downUrl = bundle.getString("downurl");
		int downSize = bundle.getInt("downsize");
		int fileSize = bundle.getInt("filesize");
		String error = bundle.getString("error");

		//更新ListView(4种界面)
		ListView mList = null;

		// The banner branch returns even when no row matched, so while a banner list exists the
		// detail, main and promotion lists are never updated.
		if ((JZAD30ViewActivity.getBanner(this.activity) != null)&& (JZAD30ViewActivity.getBanner(this.activity).listView != null)&& (packName.equals(context.getPackageName()))) {
			// Only rows attached as children of the list are visited, so rows scrolled off screen
			// get no update; banner rows use the "jzad_30_mBar2" bar and the
			// "jzad_30_2_ButtonDown" button, both found by resource name.
			for (int i = 0; i < JZAD30ViewActivity.getBanner(this.activity).listView.getChildCount(); i++) {
				LinearLayout row = (LinearLayout) JZAD30ViewActivity.getBanner(this.activity).listView.getChildAt(i);
				SdkManager.getInstance();
				JZADProgressBar progressBar = (JZADProgressBar) PushUtils.findViewByName(context, "jzad_30_mBar2", row);
				SdkManager.getInstance();
				JZADButton button = (JZADButton) PushUtils.findViewByName(context, "jzad_30_2_ButtonDown",row);

				ButtonProgressHolder downItem = new ButtonProgressHolder();
				downItem.setProgressBar(progressBar);
				downItem.setButton(button);
				// A row is skipped unless its bar exists, is tagged with exactly this download URL
				// and reports isPause as true; a holder is built for every row first, matched or
				// not.
				if ((progressBar == null)|| (progressBar.getTag() == null)|| (!((String) progressBar.getTag()).equals(downUrl))
					||(!progressBar.isPause())) {
					continue;					
				}
				// Each matching row gets its own new Message, whose what is the broadcast's
				// msgwhat code unchanged.
				Message msg = new Message();
				msg.obj = downItem;
				msg.what = msgWhat;
				msg.getData().putString("downurl", downUrl);
				msg.getData().putInt("downsize", downSize);
				msg.getData().putInt("filesize", fileSize);
				msg.getData().putString("error", error);
				JZAD30ViewActivity.getMessageHandler(this.activity).sendMessage(msg);
			}
			return;
		}
		// Each of these lists also needs the packname to match this app's package, and the first
		// one with a non-null list view wins.
		if ((JZAD30ViewActivity.getDetailView(this.activity) != null) && (JZAD30ViewActivity.getDetailView(this.activity).listView != null)&& (packName.equals(context.getPackageName()))) {
			mList = JZAD30ViewActivity.getDetailView(this.activity).listView;
		} else if ((JZAD30ViewActivity.getMainView(this.activity) != null)&& (JZAD30ViewActivity.getMainView(this.activity).listView != null)&& (packName.equals(context.getPackageName()))) {
			mList = JZAD30ViewActivity.getMainView(this.activity).listView;
		} else if ((JZAD30ViewActivity.getPromotionView(this.activity) != null)&& (JZAD30ViewActivity.getPromotionView(this.activity).listView != null)&& (packName.equals(context.getPackageName()))) {
			mList = JZAD30ViewActivity.getPromotionView(this.activity).listView;
		}

		if (mList != null) {
			for (int i = 0; i < mList.getChildCount(); i++) {
				LinearLayout linearLayout = (LinearLayout) mList.getChildAt(i);
				SdkManager.getInstance();
				JZADProgressBar mBar = (JZADProgressBar) PushUtils.findViewByName(context, "jzad_30_mBar", linearLayout);
				// Rows in these lists use the "jzad_30_mBar" bar and have no button, so the holder
				// carries a null button.
				ButtonProgressHolder downItem = new ButtonProgressHolder();
				downItem.setProgressBar(mBar);
				downItem.setButton(null);

				if ((mBar != null) && (mBar.getTag() != null) && (((String) mBar.getTag()).equals(downUrl)) && (mBar.isPause())) {
					Message msg = new Message();
					msg.obj = downItem;
					msg.what = msgWhat;
					msg.getData().putString("downurl", downUrl);
					msg.getData().putInt("downsize", downSize);
					msg.getData().putInt("filesize", fileSize);
					msg.getData().putString("error", error);
					JZAD30ViewActivity.getMessageHandler(this.activity).sendMessage(msg);
				}
			}
		}
		return;
	}
}
