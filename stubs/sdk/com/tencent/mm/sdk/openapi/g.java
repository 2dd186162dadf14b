// Stand-in for the WeChat SDK's factory under its obfuscated name (com.tencent.mm.sdk.openapi.g).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class g extends WXAPIFactory {

	public static b a(Context context, String appId, boolean checkSignature) {
		return createWXAPI(context, appId, checkSignature);
	}
}
