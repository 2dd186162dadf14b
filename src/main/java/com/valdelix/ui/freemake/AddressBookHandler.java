package com.valdelix.ui.freemake;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.data.AddressBookRecord;

/**
 * Replaces the address book once the upload succeeded.
 */
final class AddressBookHandler extends Handler {
	private MakeCoinActivity activity;
	private AddressBookRecord addressBook;

	/**
	 * Instantiates a new address book handler.
	 *
	 * @param activity the activity
	 * @param addressBook the address book
	 */
	AddressBookHandler(MakeCoinActivity activity, AddressBookRecord addressBook) {
		this.activity = activity;
		// Record installed on success; it is fixed at construction, so each upload needs its own
		// handler.
		this.addressBook = addressBook;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only what 0 swaps in the record; other codes leave the current address book unchanged.
		switch (msg.what) {
		case 0:
			activity.replaceAddressBook(addressBook);
			break;
		}
	}
}
