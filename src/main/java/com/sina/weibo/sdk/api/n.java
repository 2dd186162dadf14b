/*
 * Decides whether the app under the stored package name can take a message, by comparing the
 * supported level in m.b against fixed thresholds, and strips a CmdObject the level cannot take.
 */
package com.sina.weibo.sdk.api;

import android.content.Context;

public final class n {

    private String a;

    public n() {

    }

    public n(String packageName) {
        this.a = packageName;
    }

    public final boolean a(Context context, c messageData) {
        com.sina.weibo.sdk.c.a_2.a("VersionCheckHandler", "check WeiboMultiMessage package : " + a);

        // The no-arg constructor leaves the name null, and that or an empty name fails at once.
        if (a == null || a.length() == 0) {
            return false;
        } else {
            m weiboInfo = o.a(context, a);

            if (weiboInfo == null) {
                return false;
            } else {
                com.sina.weibo.sdk.c.a_2.a("VersionCheckHandler", "check WeiboMultiMessage WeiboInfo supportApi : " + weiboInfo.b);

                int supportApi = weiboInfo.b;
                // Levels of 10351 and up pass; exactly 10351 also drops a CmdObject from c because
                // it is below 10352, while 10350 falls through to false.
                if (supportApi >= 10351) {
                    if (supportApi < 10352
                            && messageData.c != null
                            && messageData.c instanceof CmdObject) {
                        messageData.c = null;
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
