// Stand-in for the Sina Weibo SDK's voice object (com.sina.weibo.sdk.api.VoiceObject).
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public final class VoiceObject extends BaseMediaObject {

	public VoiceObject(Parcel in) {
		super(in);
	}
}
