// Stand-in for the Sina Weibo SDK's response handler (com.sina.weibo.sdk.api.p).
package com.sina.weibo.sdk.api;

public interface p {

	/** Receives Weibo's answer to a sent message. */
	void a(d response);
}
