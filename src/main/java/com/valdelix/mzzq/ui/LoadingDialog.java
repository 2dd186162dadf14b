package com.valdelix.mzzq.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.valdelix.app.R;

public final class LoadingDialog extends Dialog {
	private Context context;
	private String prefix;
	private TextView label;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog);

		setContentView(R.layout.register_dialog);

		this.context = context;
		this.label = ((TextView) findViewById(R.id.label));
	}

	public final void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Shows prefix + "...(" + status + ")". For example, "Loading" and "50%" give
	 * "Loading...(50%)". An unset prefix prints as "null".
	 */
	public final void showStatus(String status) {
		this.label.setText(this.prefix + "...(" + status + ")");
	}
}
