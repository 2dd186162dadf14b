// Stand-in for the WeChat SDK's shared message (com.tencent.mm.sdk.openapi.WXMediaMessage).
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage {

	public String title;

	public String description;

	public byte[] thumbData;

	final WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
