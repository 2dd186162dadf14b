package com.valdelix.app.net.background;

import android.content.Context;
import android.content.Intent;

import com.valdelix.mzzq.data.RequestConfig;
import com.valdelix.mzzq.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the phone's contacts for the contact, invite and dial-pad screens (pendingContacts). Run
 * at start-up (LehuInitService key 109), it reads the address book into the list and announces
 * it with LH_APP_UPDATE_CONTACTScreen, on which open contact screens load it again.
 */
public final class AddressBookSyncThread extends Thread {
	public static List<RequestConfig> pendingContacts = new ArrayList<RequestConfig>();

	private Context context;

	public AddressBookSyncThread(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			List<RequestConfig> contacts = new ContactLoader().queryContacts(context);
			synchronized (AddressBookSyncThread.class) {
				pendingContacts.clear();
				pendingContacts.addAll(contacts);
			}
			context.sendBroadcast(new Intent("android.intent.action.LH_APP_UPDATE_CONTACTScreen"));
		} catch (Exception e) {
			LogUtils2.logException(getClass(), e);
		}
	}
}
