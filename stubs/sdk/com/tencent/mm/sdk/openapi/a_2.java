// Stand-in for the WeChat SDK's "send a message to WeChat" request (com.tencent.mm.sdk.openapi.a_2).
package com.tencent.mm.sdk.openapi;

public final class a_2 extends BaseReq {

	/** The message to share. */
	public WXMediaMessage a;

	/** The scene: 0 a chat with a friend, 1 the friends' circle. */
	public int b;

	/** The transaction, which the response carries back. */
	public String c;

	public int getType() {
		return 2;
	}
}
