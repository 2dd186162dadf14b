// Stand-in for the WeChat SDK's API interface (com.tencent.mm.sdk.openapi.IWXAPI).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI extends b {

	/** Reads a request or response that WeChat sent to the app, and hands it to the handler. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
