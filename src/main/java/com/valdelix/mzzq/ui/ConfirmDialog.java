package com.valdelix.mzzq.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valdelix.app.R;

/**
 * Dialog with a title, message, checkbox and close button. The confirm button stays hidden until
 * setConfirmButton is called.
 */
public final class ConfirmDialog extends Dialog {
	private Button closeButton, confirmButton;
	private TextView titleView, messageView;
	private CheckBox checkBox;

	public ConfirmDialog(Context context) {
		super(context, R.style.myDialog);

		setContentView(R.layout.call_dialog);
		findViewById(R.id.callPanel).setVisibility(View.GONE);
		findViewById(R.id.confirmPanel).setVisibility(View.VISIBLE);

		this.confirmButton = ((Button) findViewById(R.id.confirmButton));
		this.titleView = ((TextView) findViewById(R.id.titleView));
		this.titleView.setVisibility(View.VISIBLE);

		this.messageView = ((TextView) findViewById(R.id.messageView));

		this.checkBox = ((CheckBox) findViewById(R.id.checkBox));

		this.confirmButton.setVisibility(View.GONE);

		this.closeButton = ((Button) findViewById(R.id.closeButton));
		// The close button only dismisses the dialog.
		this.closeButton.setOnClickListener(new ConfirmDialogDismissListener(
				this));
	}

	public final void setConfirmButton(String buttonText,
			View.OnClickListener listener) {
		if (this.confirmButton != null) {
			// The text is parsed as HTML, so tags are rendered and a literal '<' must be escaped.
			this.confirmButton.setText(Html.fromHtml(buttonText));
			this.confirmButton.setOnClickListener(listener);
		}
		this.confirmButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns false when the layout has no checkbox.
	 */
	public final boolean isChecked() {
		if (this.checkBox == null) {
			return false;
		}
		return this.checkBox.isChecked();
	}
}
