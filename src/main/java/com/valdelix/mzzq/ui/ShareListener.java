package com.valdelix.mzzq.ui;

import org.json.JSONObject;

/**
 * Share result callback. Cancel, completion and error are all ignored.
 */
final class ShareListener implements com.tencent.tauth.c {

	private MoreShareMakeCoinView view;

	ShareListener(MoreShareMakeCoinView view) {
		this.view = view;
	}

	@Override
	public final void onCancel() {

	}

	@Override
	public final void onComplete(JSONObject obj) {

	}

	@Override
	public final void onError(com.tencent.tauth.f e) {

	}
}
