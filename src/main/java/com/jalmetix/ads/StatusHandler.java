/*
 * Handler that routes DownloadTask messages: codes 11 and -11 go to handleCacheResult and 22 and
 * -22 to dispatchState, each with the same code passed on; other codes are ignored.
 */
package com.jalmetix.ads;

import android.os.Handler;
import android.os.Message;

final class StatusHandler extends Handler {
    private DownloadTask page;

    StatusHandler(DownloadTask holder) {
        this.page = holder;
    }

    /**
     * Dispatch runs on this handler's looper thread, so the static DownloadTask methods run there
     * too.
     */
    public final void handleMessage(Message msg) {

        if (msg.what == 11) {
            DownloadTask.handleCacheResult(page, 11);

        } else if (msg.what == -11) {
            DownloadTask.handleCacheResult(page, -11);
        } else if (msg.what == 22) {
            DownloadTask.dispatchState(page, 22);
        } else if (msg.what == -22) {
            String msgStr = "" + msg.arg1;                                     // 进度信息
            DownloadTask.dispatchState(page, -22);
        }
    }
}
