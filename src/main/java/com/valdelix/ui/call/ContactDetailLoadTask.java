/*
 * Loads a contact's phone numbers off the UI thread, then shows them through the detail activity.
 */
package com.valdelix.ui.call;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import com.valdelix.mzzq.util.ContactsUtils;

final class ContactDetailLoadTask extends AsyncTask {
	
	private ContactsDetailActivity activity;

	public ContactDetailLoadTask(ContactsDetailActivity activity2, Context context2) {
		activity = activity2;
		context = context2;
	}
	
	private Context context;

	protected final Object doInBackground(Object aobj[]) {
		// The params must be a String[] with the contact id at index 0. The result is stored on
		// the activity and also returned for onPostExecute.
		String as[] = (String[]) aobj;
		activity.contactItems = ContactsUtils.getPhoneNumbersByContactId(as[0], context);
		return activity.contactItems;
	}

	protected final void onPostExecute(Object obj) {
		List list1 = (List) obj;
		ContactsDetailActivity.showContactNumbers(activity, list1);
	}

}
