/*
 * Concrete response, built empty or from a bundle; its check always passes, so any version checker
 * it is given is ignored.
 */
package com.sina.weibo.sdk.api;

import android.content.Context;
import android.os.Bundle;

public final class e extends d {
    public e() {
    }

    public e(Bundle bundle) {
        super.a(bundle);
    }

    public final void a(Bundle bundle) {
        super.a(bundle);
    }
    
    final boolean a(Context context, n versionChecker) {
        return true;
    }

}
