/*
 * Reloads the call log whenever the watched content changes. It empties the shared static
 * allCallLogs cache, skipping it while null, then asks the activity to query again.
 */
package com.valdelix.ui.call;

import android.database.ContentObserver;
import android.os.Handler;

final class CallLogChangeObserver extends ContentObserver {

	private CallLogActivity activity;
	
	public CallLogChangeObserver(CallLogActivity activity2, Handler handler) {
		super(handler);
		activity = activity2;
	}

	@Override
	public final void onChange(boolean selfChange) {
		super.onChange(selfChange);
		if(CallLogActivity.allCallLogs != null){
			CallLogActivity.allCallLogs.clear();
		}
		activity.startQuery();
	}

}
