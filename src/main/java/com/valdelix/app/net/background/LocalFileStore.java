package com.valdelix.app.net.background;

import android.content.Context;

import com.valdelix.mzzq.util.LogUtils2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Small text files (user.m) in the app's private files folder.
 */
public final class LocalFileStore {

	/** Returns the file's text, or null when it cannot be read. */
	public static String readFile(Context context, String name) {
		FileInputStream in = null;
		try {
			in = context.openFileInput(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			LogUtils2.logException(LocalFileStore.class, e);
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public static void writeFile(Context context, String name, String content) {
		FileOutputStream out = null;
		try {
			out = context.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(content.getBytes("UTF-8"));
		} catch (Exception e) {
			LogUtils2.logException(LocalFileStore.class, e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
