/*
 * Posted by ClearClickListener with a 1000 ms delay; when it runs, it makes the voice button
 * clickable again.
 */
package com.jalmetix.ads;

import com.jalmetix.appshop.views.JZADSearchActivity;

final class ClickableResetTask implements Runnable {

	private ClearClickListener owner;

	ClickableResetTask(ClearClickListener clearClickListener) {
		this.owner = clearClickListener;
	}

	@Override
	public final void run() {
		JZADSearchActivity.getVoiceButton(owner.activity).setClickable(true);
	}
}
