/*
 * Runnable that calls the activity's onRingTimeout when run, on whichever thread runs it.
 */
package com.valdelix.ui.call;

/**等线程*/
final class CallWaitingRunnable implements Runnable {
	private CallWaitingActivity activity;

	CallWaitingRunnable(CallWaitingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.onRingTimeout();
	}
}
