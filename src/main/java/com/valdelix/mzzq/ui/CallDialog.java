/*
 * Builds a styled dialog from the call_dialog layout. It holds an HTML message, two buttons and a
 * country-code row that stays hidden until setCountryCode is called. Each setter changes one view
 * or swaps in a caller-supplied click listener.
 */
package com.valdelix.mzzq.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;

public final class CallDialog extends Dialog {

	private Button confirmButton;
	 private Button closeButton;

	 private TextView messageView;
	 private TextView countryCodeView;
	 private LinearLayout countryCodeLayout;
	
	public CallDialog(Context context) {
		super(context, R.style.myDialog);
		setContentView(R.layout.call_dialog);
		closeButton = (Button) findViewById(R.id.btnClose);

		messageView = (TextView) findViewById(R.id.tvMsg);
		countryCodeView = (TextView) findViewById(R.id.tvSelectCountryCode);
		countryCodeLayout=(LinearLayout) findViewById(R.id.countryCodeLayout);
		// The country-code row starts hidden, and only setCountryCode makes it visible.
		countryCodeLayout.setVisibility(View.GONE);
		confirmButton=(Button)findViewById(R.id.btnOk);
		confirmButton.setOnClickListener(new DismissClickListener2(this));
		
	}

	/**
	 * Replaces the listener the constructor put on the btnOk button; passing null clears it.
	 */
	public final void setCloseListener(final View.OnClickListener listener) {
		if (confirmButton != null) {
			confirmButton.setOnClickListener(listener);
		}
	}
	public final void setCountryCode(String code){
		countryCodeLayout.setVisibility(View.VISIBLE);
		// Prefixes a plus sign, so a code of 86 is shown as +86.
		String codeString="+".concat(code);
		countryCodeView.setText(codeString);
	}
	public final void setConfirmButton(final String msg,
			final View.OnClickListener listener) {
		if (closeButton != null) {
			// Sets the label and listener of the btnClose button; the label is parsed as HTML.
			closeButton.setText(Html.fromHtml(msg));
			closeButton.setOnClickListener(listener);
		}
	}

	public final void setMessage(final String message) {
		if (messageView != null) {
			messageView.setText(Html.fromHtml(message));
		}
	}

}
