// Stand-in for the Sina Weibo SDK's media object base, the type of the image and media parts of a
// multi-message (com.sina.weibo.sdk.api.c); CmdObject, VoiceObject, MusicObject, WebpageObject extend it.
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public abstract class BaseMediaObject {

	/** The address (for a command object, the command) the object carries. */
	public String url;

	BaseMediaObject() {
	}

	BaseMediaObject(Parcel in) {
		url = in.readString();
	}

	/** Checks the object before it is sent: it must carry an address. */
	public boolean a() {
		return url != null && url.length() > 0;
	}
}
