/*
 * Handles uncaught exceptions through one shared instance, and getInstance keeps the first Context
 * it receives in a static field. On a crash it builds the trace text from the stack trace, the
 * FrameManager screen size when getInstance(null) returns one, and the public Build fields as
 * name=value lines. It writes a timestamp line and then that text to a file in external storage.
 * It then starts CrashToastThread and CrashReportThread, which both read context and trace.
 */
package com.valdelix.app;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    static Context context;
    /**
     * Replaced with a new writer on each crash; the two threads read it through their owner
     * reference after it is complete.
     */
    StringWriter trace;

    private CrashHandler() {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; later calls return
     * that instance and ignore their Context argument.
     */
    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler();
            CrashHandler.context = context;
        }
        return instance;
    }

    // Writes the stack trace, screen size and Build fields to external storage, then shows a toast and reports the trace.
    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        FileOutputStream fileOutputStream;
        try {
            this.trace = new StringWriter();
            th.printStackTrace(new PrintWriter(this.trace));
            fileOutputStream = null;
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                File file2 = new File(externalStorageDirectory, "examplesoft_debug_demo.txt");
                // Opened without append, so each crash overwrites the file.
                fileOutputStream = new FileOutputStream(file2);
                fileOutputStream.write(new StringBuilder("time:").append(CommonUtils.getTimestampString()).append("\n").toString().getBytes());
                fileOutputStream.flush();
            }
            this.trace.append("\n");
            FrameManager frameManager = FrameManager.getInstance(null);
            if (frameManager != null) {
                this.trace.append("\n");
                int screenWidth = frameManager.getScreenWidth();
                int screenHeight = frameManager.getScreenHeight();
                this.trace.append(new StringBuilder("width=").append(screenWidth).append("\n").toString());
                this.trace.append(new StringBuilder("height=").append(screenHeight).append("\n").toString());
                this.trace.append("\n");
            }
            Field[] fields = Build.class.getFields();
            int length = fields.length;
            int i = 0;
            while (true) {
                Field field;
                if (i >= length) {
                    break;
                }
                field = fields[i];
                field.setAccessible(true);
                String name = field.getName();
                // A null target works only for static fields, which is how the Build values are
                // read.
                String obj = field.get(null).toString();
                this.trace.append(name + "=" + obj + "\n");
                i++;
            }
            if (externalStorageDirectory != null) {
                fileOutputStream.write(this.trace.toString().getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            // Both threads start after trace is finished, and Thread.start makes everything
            // written so far visible to them.
            new CrashToastThread(this).start();
            new CrashReportThread(this).start();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
