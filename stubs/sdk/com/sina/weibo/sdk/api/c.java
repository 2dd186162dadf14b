// Stand-in for the Sina Weibo SDK's multi-message (com.sina.weibo.sdk.api.c): a text, an image
// and a media part, each optional.
package com.sina.weibo.sdk.api;

import android.os.Bundle;

public final class c {

	public TextObject a;

	public BaseMediaObject b;

	public BaseMediaObject c;

	/** Writes the message's parts into the request bundle. */
	public Bundle a(Bundle bundle) {
		if (a != null) {
			bundle.putString("_weibo_message_text", a.a);
		}
		if (b != null) {
			bundle.putString("_weibo_message_image", b.url);
		}
		if (c != null) {
			bundle.putString("_weibo_message_media", c.url);
		}
		return bundle;
	}
}
