package com.valdelix.mzzq.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valdelix.app.R;

/**
 * Dialog with a title, an HTML message, a close button and two optional buttons that stay hidden
 * until their setters run.
 */
public final class MessageDialog extends Dialog {
	private Button closeButton, primaryButton, secondaryButton;
	private TextView titleView, messageView;

	public MessageDialog(Context context) {
		super(context, R.style.myDialog);
		setContentView(R.layout.sys_dialog);
		this.primaryButton = ((Button) findViewById(R.id.primaryButton));
		// In this layout the secondary button is the view with id confirmButton.
		this.secondaryButton = ((Button) findViewById(R.id.confirmButton));
		this.titleView = ((TextView) findViewById(R.id.dialogTitleView));
		this.messageView = ((TextView) findViewById(R.id.dialogMessageView));
		// Both action buttons start hidden, so a plain alert shows only the close button.
		this.secondaryButton.setVisibility(View.GONE);
		this.primaryButton.setVisibility(View.GONE);
		this.closeButton = ((Button) findViewById(R.id.closeButton));
		this.closeButton.setOnClickListener(new AlertDismissClickListener(this));
	}

	/**
	 * The message is parsed as HTML. Nothing happens if the layout has no message view.
	 */
	public final void setMessage(String message) {
		if (this.messageView != null)
			this.messageView.setText(Html.fromHtml(message));
	}

	/**
	 * The text is parsed as HTML. Calling this again replaces the text and the listener.
	 */
	public final void setPrimaryButton(String buttonText,
			View.OnClickListener listener) {
		if (this.primaryButton != null) {
			this.primaryButton.setText(Html.fromHtml(buttonText));
			this.primaryButton.setOnClickListener(listener);
		}
		this.primaryButton.setVisibility(View.VISIBLE);
	}

	/**
	 * A String argument binds to this overload rather than Dialog.setTitle(CharSequence), so the
	 * layout's title view is set instead of the window title.
	 */
	public final void setTitle(String title) {
		if (this.titleView != null)
			this.titleView.setText(Html.fromHtml(title));
	}

	/**
	 * Same as setPrimaryButton but for the view with id confirmButton.
	 */
	public final void setSecondaryButton(String buttonText,
			View.OnClickListener listener) {
		if (this.secondaryButton != null) {
			this.secondaryButton.setText(Html.fromHtml(buttonText));
			this.secondaryButton.setOnClickListener(listener);
		}
		this.secondaryButton.setVisibility(View.VISIBLE);
	}
}
