package com.valdelix.app.net.background;

import android.content.Context;

import com.valdelix.mzzq.data.RequestConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the phone's contacts for the contact, invite and dial-pad screens (pendingContacts).
 */
public final class AddressBookSyncThread extends Thread {
	public static List<RequestConfig> pendingContacts = new ArrayList<RequestConfig>();

	private Context context;

	public AddressBookSyncThread(Context context) {
		this.context = context;
	}
}
