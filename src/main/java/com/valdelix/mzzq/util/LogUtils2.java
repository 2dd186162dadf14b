/*
 * Thin wrappers over android.util.Log that tag output with "mzzq" followed by the caller's class
 * name and log messages and exceptions at error level; logVerbose uses the bare tag at verbose
 * level.
 */
package com.valdelix.mzzq.util;

import android.util.Log;

public final class LogUtils2
{
    public static void logMessage(final Class clazz, final String message)
    {
        if (clazz == null && message == null)
        {
            return;
        }
        String messageToLog = "mzzq" + clazz.getName();
        Log.e(messageToLog, message);
    }
    public static void logVerbose( final String message)
    {
        if (message == null)
        {
            return;
        }        
        Log.v("mzzq", message);
    }
    public static void logException(final Class clazz, final Exception e)
    {
        // Nothing is logged only when both are null. A null exception logs a fixed note; otherwise
        // e's message (the text "null" if it has none) is logged with its stack trace.
        if (clazz != null || e != null)
        {
            if (e == null)
            {
                String messageToLog = "mzzq" + clazz.getName();
                Log.e(messageToLog, "Exception Object is null!");
                return;
            }
            Log.e("mzzq" + (clazz != null ? clazz.getName() : ""), String.valueOf(e.getMessage()), e);
        }
    }
}
