package com.jalmetix.ads;

/**
 * Single method with no arguments and no result, used as a plain notification hook.
 */
public interface Callback {
	// 回调函数.
	void onCallback();
}
