/*
 * Handles a tap on a voice-recognition result in the dialog list. The chosen result's text becomes
 * both the keyword and the search input text, then the dialog closes and the loading view appears.
 * ItemSearchTask runs the search on a new thread.
 */
package com.jalmetix.ads;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.jalmetix.appshop.views.JZADSearchActivity;

public final class ItemClickListener2 implements AdapterView.OnItemClickListener {

	final JZADSearchActivity activity;
	private Dialog dialog;

	public ItemClickListener2(JZADSearchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The keyword is stored before the thread starts because ItemSearchTask reads it from the
		// activity rather than receiving it.
		JZADSearchActivity.setKeyword(activity, JZADSearchActivity.getVoiceResults(activity).get(position).toString());
		JZADSearchActivity.getSearchInput(activity).setText(JZADSearchActivity.getKeyword(activity));
		if (dialog.isShowing())
			dialog.dismiss();
		JZADSearchActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
		new Thread(new ItemSearchTask(this)).start();
	}
}
