/*
 * Shows a fixed crash toast from a new thread; Looper.prepare and loop give that thread the
 * message queue a Toast needs.
 */
package com.valdelix.app;

import android.os.Looper;
import android.widget.Toast;

final class CrashToastThread extends Thread {
    private CrashHandler owner;

    CrashToastThread(CrashHandler crashHandler) {
        this.owner = crashHandler;
    }

    @Override
    public final void run() {
        Looper.prepare();
        Toast.makeText(CrashHandler.context, "程序异常，请联系示例应用.", 3000).show();
        Looper.loop();
    }
}
