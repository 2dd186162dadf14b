/*
 * Holds a key and value and passes them to FeedbackPage.submitFeedback on its own thread, off the
 * caller's thread.
 */
package com.jalmetix.ads;

final class KeyValueThread extends Thread {
	private FeedbackPage parent;
	private String key;
	private String value;

	KeyValueThread(FeedbackPage mActivity, String customKey, String customValue) {
		this.parent = mActivity;
		this.key = customKey;
		this.value = customValue;
	}

	@Override
	public final void run() {
		this.parent.submitFeedback(this.key, this.value);
	}
}
