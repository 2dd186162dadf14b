// Stand-in for the Sina Weibo SDK's music object (com.sina.weibo.sdk.api.MusicObject).
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public final class MusicObject extends BaseMediaObject {

	public MusicObject(Parcel in) {
		super(in);
	}
}
