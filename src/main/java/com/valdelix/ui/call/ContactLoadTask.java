package com.valdelix.ui.call;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import com.valdelix.app.net.background.AddressBookSyncThread;
import com.valdelix.app.net.background.ContactLoader;

/**
 * Loads the contacts of the invite screen, like ContactsLoadTask does for the contacts screen,
 * then sets the check list and starts loading the photos.
 */
final class ContactLoadTask extends AsyncTask<Object, Void, Object> {

	private InviteActivity activity;
	private Context context;

	ContactLoadTask(InviteActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		synchronized (AddressBookSyncThread.class) {
			if (AddressBookSyncThread.pendingContacts.size() <= 0) {
				AddressBookSyncThread.pendingContacts.addAll(new ContactLoader().queryContacts(context));
			}
			return activity.buildSections(AddressBookSyncThread.pendingContacts);
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		Message hideDialogMsg = new Message();
		hideDialogMsg.what = 0;
		activity.handler.sendMessage(hideDialogMsg);
		Object[] sections = (Object[]) result;
		if (sections != null && sections.length == 2) {
			activity.adapter = new ContactAdapter(activity, context, (ArrayList) sections[0], (HashMap) sections[1]);
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.setAdapter(activity.adapter);
			new InvitePhotoLoadTask(activity).execute();
			activity.updateSearchHint();
		}
	}

	@Override
	protected final void onPreExecute() {
		Message showDialogMsg = new Message();
		showDialogMsg.what = 1;
		activity.handler.sendMessage(showDialogMsg);
	}
}
