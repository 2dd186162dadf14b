/*
 * Loading dialog built from the trans_loading layout in the loading_dialog style. Its single text
 * view shows an HTML-formatted message set through setMessage.
 */
package com.valdelix.mzzq.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.valdelix.app.R;

public final class LoadingDialog2 extends Dialog {

	 private  Context context;

	 private TextView messageView;

	public LoadingDialog2(final Context context) {
		super(context, R.style.loading_dialog);
		setContentView(R.layout.trans_loading);
		this.context = context;
		messageView = (TextView) findViewById(R.id.tvTransMsg);
	}

	public final void setMessage(final String message) {
		messageView.setText(Html.fromHtml(message));
	}

}
