package com.jalmetix.ads;

/** Called by TimerService each time a timer fires, with the timer's id and data. */
public interface AdEventListener {
	void onTimer(String id, Object data);
}
