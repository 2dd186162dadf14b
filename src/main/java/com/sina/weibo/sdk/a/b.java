/*
 * Handles the negative button of the install prompt by dismissing the dialog and ignoring any
 * exception thrown while doing so.
 */
package com.sina.weibo.sdk.a;

import android.content.DialogInterface;

import com.sina.weibo.sdk.api.t;

final class b implements DialogInterface.OnClickListener {

	private final t a;

	b(t listener) {
		this.a = listener;
	}
	
	public void onClick(DialogInterface dialogInterface, int i) {
		try {
			dialogInterface.dismiss();
		} catch (Exception ignored) {
		}
	}
}
