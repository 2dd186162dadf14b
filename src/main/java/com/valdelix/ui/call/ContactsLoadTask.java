/*
 * Loads and indexes contacts for a ContactsActivity off the UI thread. onPreExecute sends what 1
 * to the activity's handler and waits 500 ms. doInBackground refills the shared pendingContacts
 * list if it is empty and returns ContactsActivity.indexContacts on it. onPostExecute sends what
 * 0, and when it gets a two-element array of a list and a map it builds a new ContactsAdapter,
 * starts ContactsPhotoLoadTask and updates the search hint.
 */
package com.valdelix.ui.call;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import com.valdelix.app.net.background.AddressBookSyncThread;
import com.valdelix.app.net.background.ContactLoader;

/**联系人查询类*/
final class ContactsLoadTask extends AsyncTask<Object, Void, Object> {

	private ContactsActivity activity;
	private Context context;
	
	public ContactsLoadTask(ContactsActivity activity,Context context) {
		this.activity = activity;
		this.context = context;
	}
	@Override
	protected final Object doInBackground(Object... params) {
		// pendingContacts must be non-null here, unlike in ContactFilter2. It is filled in place,
		// so every holder of the list sees the contacts. The update broadcast clears it under the
		// same lock, so it never empties the list while it is filled or indexed here.
		synchronized (AddressBookSyncThread.class) {
			if (AddressBookSyncThread.pendingContacts.size() <= 0) {// [如果【待读取的联系人】不存在，则创建一个对象填充进行]
				ContactLoader cq = new ContactLoader();
				AddressBookSyncThread.pendingContacts.addAll(cq.queryContacts(context));
			}
			return ContactsActivity.indexContacts(activity, AddressBookSyncThread.pendingContacts);
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Any non-null result that is not an Object[] throws here; a null result only sends the
		// what 0 message below.
		Object[] mResult = (Object[]) result;
		super.onPostExecute(result);
		// [设置ContactsAdapter]
		Message hideDialogMsg = new Message();
		// Sent before the result checks, so the what 0 message goes out even when the result is
		// unusable.
		hideDialogMsg.what = 0;
		activity.handler.sendMessage(hideDialogMsg);

		if (mResult != null && mResult.length == 2) {
			ArrayList contactList = null;
			HashMap contactIndexList = null;
			if (mResult[0] instanceof ArrayList<?>) {
				contactList = (ArrayList) mResult[0];
			}
			if (mResult[1] instanceof HashMap<?, ?>) {
				contactIndexList = (HashMap) mResult[1];
			}
			if (contactList != null && contactIndexList != null) {
				String startNumber = "ContactQueryTask contactList.size -->"+ contactList.size();
				startNumber = "ContactQueryTask contactIndexList.size -->"+ contactIndexList.size();
				// A fresh adapter replaces any earlier one on every successful load.
				activity.adapter = null;
				activity.listView.setVisibility(View.VISIBLE);
				activity.adapter = new ContactsAdapter(activity, context,
						contactList, contactIndexList);
				activity.listView.setAdapter(activity.adapter);
				ContactsPhotoLoadTask cpl = new ContactsPhotoLoadTask(activity);
				cpl.execute();
				activity.updateSearchHint();
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		Message showDialogMsg = new Message();
		showDialogMsg.what = 1;
		activity.handler.sendMessage(showDialogMsg);

		try {
			// onPreExecute runs on the UI thread, so this 500 ms sleep delays the start of
			// doInBackground.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
};
