/*
 * Click listener that opens MessageActivity from the call log activity's context with no extras;
 * the clicked view is ignored.
 */
package com.valdelix.ui.call;

import android.view.View;

import com.valdelix.mzzq.ui.setting.MessageActivity;
import com.valdelix.mzzq.util.UiTools;

/**消息图标点击事件*/
final class CallLogMessageClickListener implements View.OnClickListener {

	private CallLogActivity activity;

	CallLogMessageClickListener(CallLogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		UiTools.launchActivity(activity.context, MessageActivity.class, null);
	}
}
