/*
 * On each tap, passes the host and its content text view to PushDialogHost.toggleContentLines and
 * does nothing else.
 */
package com.jalmetix.ads;

import android.view.View;

/**
 * 类描述:点击重试<br>
 */
final class RetryClickListener3 implements View.OnClickListener {

	private PushDialogHost host = null;

	RetryClickListener3(PushDialogHost paramPushDialogHost) {
		this.host = paramPushDialogHost;
	}

	@Override
	public final void onClick(View paramView) {
		PushDialogHost.toggleContentLines(host, host.contentText);
	}

}
