/*
 * For the invite screen, fetches a photo by contact id for each adapter item in the background. It
 * keeps non-null bytes in the item's data field and counts them.
 */
package com.valdelix.ui.call;

import android.os.AsyncTask;

import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.util.ContactsUtils;
import com.valdelix.mzzq.util.LogUtils2;

final class InvitePhotoLoadTask extends AsyncTask {

	InvitePhotoLoadTask(InviteActivity activity) {
		this.activity = activity;
	}
	private int loadPhotos() {
		if (activity.adapter == null)
			return 0;
		int count = 0;
		int numLoaded = 0;
		count = activity.adapter.getCount();
		try {
			// Null items are skipped. An exception stops the loop, but photos already loaded still
			// count, so a failure at the fifth of 10 items may return 2.
			for (int i = 0; i < count; i++) {
				RequestConfig contact = activity.adapter.getItem(i);
				if (contact == null)
					continue;
				byte[] data = ContactsUtils.getPhotoById(contact.id, activity
						.getContentResolver());
				if (data != null) {
					contact.data = data;
					numLoaded++;
				}
			}
		} catch (Exception ex) {
			LogUtils2.logException(getClass(), ex);
		}
		return numLoaded;
	}

	protected final Object doInBackground(Object[] args) {
		return loadPhotos();
	}

	protected final void onPostExecute(Object obj) {
		int numLoaded = ((Integer) obj).intValue();
		super.onPostExecute(numLoaded);
		// The list is redrawn only when at least one photo was loaded.
		if (numLoaded > 0)
			activity.adapter.notifyDataSetChanged();
	}

	private InviteActivity activity;

}
