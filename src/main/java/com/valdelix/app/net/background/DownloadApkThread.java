/*
 * Downloads an installer package over HTTP into a fixed file name under savePath while driving a
 * ProgressDialog. When the copy ends, it dismisses the dialog and hands the file to
 * UiTools.installApk. The whole transfer runs synchronously in run(). A volatile cancelled flag is
 * checked between buffer reads to stop copying, and a failure resets LehuInitService.runningFlag
 * to 0 and closes the dialog.
 */
package com.valdelix.app.net.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valdelix.mzzq.util.UiTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载安装包
 */
public final class DownloadApkThread extends Thread {
	private Context context;
	private String url;
	private String savePath;
	private ProgressDialog progressDialog;
	private int apkVersion;
	private Thread worker;
	private volatile boolean cancelled;
	private Activity activity;

	public DownloadApkThread(Context context, String url, String savePath, ProgressDialog progressDialog,
			int apkVersion, Activity activity) {
		this.context = context;
		this.url = url;
		this.savePath = savePath;
		this.progressDialog = progressDialog;
		this.apkVersion = apkVersion;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Because the flag is reset here, a cancel request made before the thread starts is
		// discarded.
		cancelled = false;
		worker = Thread.currentThread();
		HttpClient hc = new DefaultHttpClient();
		HttpEntity he = null;
		FileOutputStream fos = null;
		InputStream is = null;
		HttpGet hgItem = new HttpGet(url);

		try {

			long length = -1L;

			HttpResponse hres = hc.execute(hgItem);

			he = hres.getEntity();
			length = he.getContentLength();

			// The dialog maximum is the content length divided by 727, plus one, while progress
			// advances by one per read. For example, a 72,700-byte body gives a maximum of 101.
			progressDialog.setMax((int) (length / 727L) + 1);

			// A length of -1 means the server sent no Content-Length; the dialog is then dismissed
			// and no file is written.
			if (length != -1L) {
				is = he.getContent();

				if (is != null) {
					File file = new File(savePath, "mzzq" + ".apk");

					fos = new FileOutputStream(file);
					byte[] bArr = new byte[1024];
					int ch;
					int i = 0;

					while ((ch = is.read(bArr)) != -1) {
						// The flag is checked after a read but before the write, so the chunk just
						// read is dropped on cancel.
						if (cancelled) {
							break;
						}

						fos.write(bArr, 0, ch);
						i++;

						progressDialog.setProgress(i);
					}

				}

				fos.flush();
				progressDialog.dismiss();
				UiTools.installApk(context, savePath, apkVersion);

			} else {
				progressDialog.dismiss();
				return;
			}

			return;
		} catch (Exception e) {
			e.printStackTrace();
			LehuInitService.runningFlag = 0;
			progressDialog.dismiss();
		} finally {
			// The output stream is closed on every path, including the early returns above.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

}
