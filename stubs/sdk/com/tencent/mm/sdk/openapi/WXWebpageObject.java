// Stand-in for the WeChat SDK's web page object (com.tencent.mm.sdk.openapi.WXWebpageObject).
package com.tencent.mm.sdk.openapi;

public final class WXWebpageObject {

	public String webpageUrl;
}
