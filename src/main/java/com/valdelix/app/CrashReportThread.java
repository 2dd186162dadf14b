/*
 * Hands the crash handler's trace text and saved context to b_2.a, off the crashing thread.
 */
package com.valdelix.app;

import com.umeng.a.b_2;

final class CrashReportThread extends Thread {
    private CrashHandler owner;

    CrashReportThread(CrashHandler crashHandler) {
        this.owner = crashHandler;
    }

    @Override
    public final void run() {
        b_2.a(CrashHandler.context, this.owner.trace.toString());
    }
}
