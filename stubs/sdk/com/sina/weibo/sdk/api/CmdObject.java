// Stand-in for the Sina Weibo SDK's command object (com.sina.weibo.sdk.api.CmdObject).
package com.sina.weibo.sdk.api;

public final class CmdObject extends BaseMediaObject {
}
