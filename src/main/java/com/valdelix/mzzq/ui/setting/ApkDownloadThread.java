/*
 * Downloads a file from a URL on its own thread into savePath as mzzq.apk, moving the progress
 * dialog as it goes, then dismisses the dialog and hands savePath to UiTools.installApk. The
 * caller builds it with the dialog and starts it, and run does everything in one pass. A body of
 * unknown length, or any exception, ends the download with the dialog dismissed and no install;
 * the exception path also sets LehuInitService.runningFlag to 0.
 */
package com.valdelix.mzzq.ui.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.valdelix.app.net.background.LehuInitService;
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

final class ApkDownloadThread extends Thread {

	private ProgressDialog progressDialog;
	private String url;
	private Context context;
	private int installFlag;
	private String savePath;
	private AboutUsActivity activity;
	private Activity ownerActivity;

	public ApkDownloadThread(AboutUsActivity activity, Context context, String url, String savePath, ProgressDialog dialog, Activity ownerActivity) {
		this.activity = activity;
		this.context = context;
		this.url = url;
		this.savePath = savePath;
		this.progressDialog = dialog;
		// Always 0 here; passed unchanged to UiTools.installApk.
		installFlag = 0;
		this.ownerActivity = ownerActivity;
	}

	/**
	 * Volatile so that a value set on another thread is seen by the copy loop, which checks it
	 * after each read.
	 */
	private volatile boolean cancelled = false;
	private Thread worker;

	@Override
	public void run() {
		cancelled = false;
		worker = Thread.currentThread();
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(this.url);

		FileOutputStream outstream = null;
		try {
			HttpResponse reponse = client.execute(get);
			HttpEntity entity = reponse.getEntity();
			long length = entity.getContentLength();
			// Max is set before the -1 check: a length of 7270 gives 7270/727+1 = 11, and -1 gives
			// 0 by integer division, so max 1.
			this.progressDialog.setMax((int) (length / 727L) + 1);
			if (length == -1) {
				progressDialog.dismiss();
				return;
			}
			InputStream in = entity.getContent();
			if (in != null) {
				// FileOutputStream replaces any earlier file at this path.
				outstream = new FileOutputStream(new File(savePath, "mzzq.apk"));
				byte tmp[] = new byte[1024];
				int len = -1;
				int count = 0;
				while ((len = in.read(tmp)) != -1 && !cancelled) {
					outstream.write(tmp, 0, len);
					// Progress counts reads, not bytes; each read fills at most 1024 bytes.
					count++;
					progressDialog.setProgress(count);
				}
			}

			outstream.flush();
			this.progressDialog.dismiss();
			UiTools.installApk(context, savePath, installFlag);
		} catch (Exception e) {
			e.printStackTrace();
			LehuInitService.runningFlag = 0;
			progressDialog.dismiss();
		} finally {
			if (outstream != null) {
				try {
					outstream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
