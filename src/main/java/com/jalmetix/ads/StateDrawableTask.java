package com.jalmetix.ads;

import android.graphics.drawable.StateListDrawable;

/**
 * Posted to the loader's handler, and sets the selector on the thread's button.
 */
final class StateDrawableTask implements Runnable {

	private StateDrawableThread thread;
	private StateListDrawable drawable;

	StateDrawableTask(StateDrawableThread thread, StateListDrawable drawable) {
		this.thread = thread;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		thread.button.setBackgroundDrawable(drawable);	
	}
}
