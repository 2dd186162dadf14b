/*
 * Dials the number of a tapped call log row. Rows that contain tv_list_item_decorator take their
 * data from activity.searchResults and pass its text and key to dialWithTips. Other rows are read
 * from activity.callLogs as DownloadInfo and pass getFilePath and getUrl.
 */
package com.valdelix.ui.call;

import android.view.View;
import android.widget.AdapterView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.DownloadInfo;
import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.util.UiTools;

/**calllog列表项事件*/
final class CallLogItemClickListener implements AdapterView.OnItemClickListener {

	private CallLogActivity activity;

	CallLogItemClickListener(CallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		View decorator = view.findViewById(R.id.tv_list_item_decorator);
		if (decorator != null) {
			if (activity.searchResults != null) {
				RequestConfig item = activity.searchResults.get(position);
				if (item != null) {
					UiTools.dialWithTips(activity.context, item.text, item.key);
				}
			}
		} else {
			// The cast throws unless callLogs holds a DownloadInfo at this position.
			DownloadInfo item = (DownloadInfo) activity.callLogs.get(position);
			UiTools.dialWithTips(activity.context, item.getFilePath(),item.getUrl());
		}
	}
}
