/*
 * A share request with several parts: a(Bundle) writes the base request fields and then merges the
 * message data's own bundle, and a(Context, n) decides whether the message may be sent.
 */
package com.sina.weibo.sdk.api;

import android.content.Context;
import android.os.Bundle;

public final class a_2 extends j {
    
    public c a;

    public final void a(Bundle extras) {
        super.a(extras);
        // Field a must be set before this call; Bundle.putAll overwrites any keys already written
        // by the base class.
        extras.putAll(a.a(extras));
    }

    final boolean a(Context context, n versionChecker) {
        if (a == null) {
            return false;
        }

        // The version check runs before validation and may set msgData.c to null; with only a
        // CmdObject and supported level 10351, c is cleared, a and b are null, so the all-null
        // check below fails.
        if (versionChecker != null && !versionChecker.a(context, a)) {
            return false;
        }

        c msgData = a;
        if (msgData.a != null && !msgData.a.a()) {
            com.sina.weibo.sdk.c.a_2.c("WeiboMultiMessage", "checkArgs fail, textObject is invalid");
            return false;
        }

        if (msgData.b != null && !msgData.b.a()) {
            com.sina.weibo.sdk.c.a_2.c("WeiboMultiMessage", "checkArgs fail, imageObject is invalid");
            return false;
        }

        if (msgData.c != null && !msgData.c.a()) {
            com.sina.weibo.sdk.c.a_2.c("WeiboMultiMessage", "checkArgs fail, mediaObject is invalid");
            return false;
        }

        // At least one of the three parts must remain after the checks above.
        if (msgData.a == null && msgData.b == null && msgData.c == null) {
            com.sina.weibo.sdk.c.a_2.c("WeiboMultiMessage",
                    "checkArgs fail, textObject and imageObject and mediaObject is null");
            return false;
        }
        return true;
    }

}
