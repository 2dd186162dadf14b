package com.valdelix.ui.freemake;

import android.widget.Button;
import android.widget.TextView;

/**
 * View holder for one row of the invite list.
 */
final class InviteViewHolder {

	/** The title text. */
	TextView countText;

	/** The title text. */
	TextView titleText;

	/** The action button. */
	Button actionButton;
	/**
	 * Owning adapter; the holder is built in getView and kept as the row view's tag.
	 */
	private InviteTaskAdapter adapter;

	/**
	 * Instantiates a new invite view holder.
	 */
	InviteViewHolder(InviteTaskAdapter adapter) {
		this.adapter = adapter;
	}
}
