package com.jalmetix.ads;

import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

/**
 * Runs on the handler's thread and sets the given selector as button's background.
 */
final class StateButtonBackgroundTask implements Runnable {

	private ImageLoader2 loader;
	private Button button;
	private StateListDrawable drawable;

	StateButtonBackgroundTask(ImageLoader2 loader,Button button, StateListDrawable drawable) {
		this.loader = loader;
		this.button = button;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		button.setBackgroundDrawable(drawable);	
	}
}
