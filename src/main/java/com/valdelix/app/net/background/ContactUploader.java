package com.valdelix.app.net.background;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.os.Handler;
import android.provider.ContactsContract;

import com.valdelix.mzzq.model.ContactEntry;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves numbers as new contacts of the device, each with its name (the number itself when it has
 * none), then tells the user. The handler, when given, gets what 0 after a save and 1 after a
 * failure.
 */
public final class ContactUploader {

	private Activity activity;
	private Handler handler;

	public ContactUploader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * type is AppConfig2.uploadType: 0 saves into the device's own contacts, the only place there
	 * is to save them.
	 */
	public final void upload(List entries, int type) {
		int result = 0;
		try {
			for (Object item : entries) {
				ContactEntry entry = (ContactEntry) item;
				String name = CommonUtils.isNullOrEmpty(entry.name) ? entry.number : entry.name;
				ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
				ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
						.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
						.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
				ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
				ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
						.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
						.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, entry.number)
						.withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
				activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			}
			UiTools.showToast(activity, "已保存到通讯录");
		} catch (Exception e) {
			LogUtils2.logException(ContactUploader.class, e);
			UiTools.showToast(activity, "保存联系人失败");
			result = 1;
		}
		if (handler != null) {
			handler.sendEmptyMessage(result);
		}
	}
}
