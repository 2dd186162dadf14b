// Stand-in for the WeChat SDK's request base (com.tencent.mm.sdk.openapi.BaseReq).
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	/** The command type: 2 sends a message to WeChat, 3 and 4 are WeChat's own requests. */
	public abstract int getType();
}
