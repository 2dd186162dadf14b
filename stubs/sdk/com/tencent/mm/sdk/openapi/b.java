// Stand-in for the WeChat SDK's API interface under its obfuscated name (com.tencent.mm.sdk.openapi.b).
// IWXAPI extends it, so both spellings are served by one object (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

public interface b {

	/** Registers the app with WeChat. */
	boolean a(String appId);

	/** Sends a request to WeChat. */
	boolean a(a_2 req);
}
