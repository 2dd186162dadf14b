package com.evlarel.aadddtn0217;

import android.util.Log;

/** Stand-in for the offer-wall SDK's missing class (see README): android.util.Log. */
final class Logger {
    static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
