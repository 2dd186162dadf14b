/*
 * Opens CallLogDetailActivity for a tapped call-log row, starting it from the adapter's context.
 */
package com.valdelix.ui.call;

import android.content.Intent;
import android.view.View;

import com.valdelix.mzzq.data.DownloadInfo;

/**
 * 
 * @Description: 记录条目点击事件类
 */
final class CallLogItemClickListener2 implements View.OnClickListener {

	private CallLogAdapter owner;
	
	CallLogItemClickListener2(CallLogAdapter adapter) {
		owner = adapter;
	}

	public final void onClick(View view) {
		// The view's tag must be a DownloadInfo, and an untagged view is ignored. Its file path is
		// passed as "key" and its URL as "message".
		DownloadInfo tag = (DownloadInfo) view.getTag();
		if (tag != null) {
			Intent intent = new Intent();
			intent.setClass(owner.context, CallLogDetailActivity.class);
			intent.putExtra("key", tag.getFilePath());
			intent.putExtra("message", tag.getUrl());
			owner.context.startActivity(intent);
		}
	}

}
