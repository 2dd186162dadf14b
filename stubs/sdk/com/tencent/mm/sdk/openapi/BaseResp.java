// Stand-in for the WeChat SDK's response (com.tencent.mm.sdk.openapi.BaseResp).
package com.tencent.mm.sdk.openapi;

public class BaseResp {

	/** 0 done, -2 cancelled by the user, -3 not sent, -4 denied. */
	public int errCode;
}
