// Stand-in for the Sina Weibo SDK's webpage object (com.sina.weibo.sdk.api.WebpageObject).
package com.sina.weibo.sdk.api;

import android.os.Parcel;

public final class WebpageObject extends BaseMediaObject {

	public WebpageObject(Parcel in) {
		super(in);
	}
}
