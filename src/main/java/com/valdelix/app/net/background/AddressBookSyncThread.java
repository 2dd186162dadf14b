package com.valdelix.app.net.background;

import com.valdelix.mzzq.data.RequestConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the device's contacts, read by ContactLoader when the list is empty and shared by the
 * dial-pad search, the contacts screen and the invite screen. Clearing it makes the next reader
 * load them again.
 */
public final class AddressBookSyncThread {

	public static List<RequestConfig> pendingContacts = new ArrayList<RequestConfig>();
}
