/*
 * Handles a tap on a contact-picking dialog: the tapped row index selects a RequestConfig from the
 * list given at construction, and its text goes to UiTools.startInvite with the stored activity.
 */
package com.valdelix.mzzq.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.valdelix.mzzq.data.RequestConfig;

import java.util.List;

final class ContactPickListener implements DialogInterface.OnClickListener {
	private List items;
	private Activity activity;
	private String number;
	ContactPickListener(final List items,final Activity activity,final String number)
	{
		this.items = items;
		this.activity = activity;
		this.number = number;
	}
	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		RequestConfig config = (RequestConfig) items.get(which);
		UiTools.startInvite(activity, config.text);
	}
}
