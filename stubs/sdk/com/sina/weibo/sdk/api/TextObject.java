// Stand-in for the Sina Weibo SDK's text object (com.sina.weibo.sdk.api.TextObject).
package com.sina.weibo.sdk.api;

public final class TextObject {

	/** The text to share. */
	public String a;

	/** Checks the object before it is sent: it must hold some text. */
	public boolean a() {
		return a != null && a.length() > 0;
	}
}
