// Stand-in for the Sina Weibo SDK's download-dialog listener (com.sina.weibo.sdk.api.t).
package com.sina.weibo.sdk.api;

public interface t {
}
