/*
 * Turns download status messages into labels and progress on the JZADProgressBar carried in
 * msg.obj, reading the URL, downloaded size, file size and error text from the message's bundle.
 * Outcomes that end a download (completed, failed with -1 or -4, waiting with -3) remove the URL
 * from both DownloadRegistry collections. For -1 and -3 it finds the matching request among those
 * loaded by the owner's detailLoader and reposts it after ten seconds through CallbackRunnable2,
 * up to a per-URL count kept in shared preferences.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalmetix.common.component.JZADProgressBar;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("deprecation")
final class DownloadProgressHandler3 extends Handler {
	
	private DownloadTask owner;
	
	DownloadProgressHandler3(DownloadTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		JZADProgressBar progressBar = (JZADProgressBar) msg.obj;
		String url = msg.getData().getString("downurl");
		int dsize = msg.getData().getInt("downsize");
		int fsize = msg.getData().getInt("filesize");
		String msgstr = msg.getData().getString("error");
		
		// A 1 is a progress report: while dsize is below fsize the bar shows progress, and once
		// dsize reaches fsize and is nonzero the download counts as finished and its URL is
		// dropped, so a 0 of 0 report changes nothing.
		if (msg.what == 1) {
			if (dsize < fsize) {
				progressBar.setMax(fsize);
				progressBar.setProgress(dsize);
				progressBar.setText_percent("");
				progressBar.setText_percentSize("");
                progressBar.setText_label("暂停");
			} else if (dsize >= fsize && dsize != 0) {
				progressBar.setMax(fsize);
				progressBar.setProgress(dsize);
				progressBar.setText_percent("");
				progressBar.setText_percentSize("");
                progressBar.setText_label("安装");
                DownloadRegistry.downloadingUrls.remove(url);
                DownloadRegistry.downloadingTasks.remove(url);
			}
        } else if (msg.what == 2) {
			progressBar.setMax(fsize);
			progressBar.setProgress(dsize);
			progressBar.setText_percent("");
			progressBar.setText_percentSize("");
            progressBar.setText_label("打开");
        } else if (msg.what == 3) {
			progressBar.setMax(fsize);
			progressBar.setProgress(dsize);
			progressBar.setText_percent("");
			progressBar.setText_percentSize("");
            progressBar.setText_label("安装中");
        } else if (msg.what == -1 || msg.what == -4) {
			Toast.makeText(this.owner.activity.getApplicationContext(), msgstr,
					Toast.LENGTH_LONG).show();
			progressBar.setMax(0);
			progressBar.setProgress(0);
			progressBar.setText_percent("");
			progressBar.setText_percentSize("");
            progressBar.setText_label("继续");
            DownloadRegistry.downloadingUrls.remove(url);
            DownloadRegistry.downloadingTasks.remove(url);
        } else if (msg.what == -2) {
			Toast.makeText(this.owner.activity.getApplicationContext(),
					msgstr, Toast.LENGTH_LONG).show();
            progressBar.setText_percent("");
            progressBar.setText_percentSize("");
            progressBar.setText_label("安装");
        } else if (msg.what == -3) {
            progressBar.setText_label("等待中");
            DownloadRegistry.downloadingUrls.remove(url);
            DownloadRegistry.downloadingTasks.remove(url);
        }

        // retry the download later for failed or waiting entries
        if (msg.what == -1 || msg.what == -3) {
			ArrayList<AdRequestConfig> appList = this.owner.detailLoader.loadDownloadRequests();

			if ((appList != null) && (appList.size() > 0)) {
				Iterator<AdRequestConfig> localIterator = appList.iterator();

				while (localIterator.hasNext()) {
					AdRequestConfig localAdRequestConfig = (AdRequestConfig) localIterator
							.next();

					// Each loaded request whose app key equals the message URL gets the owner's
					// activity as context and may be retried.
					if (localAdRequestConfig.getAppKey().equals(url)) {
						localAdRequestConfig.setContext(this.owner.activity);

						SharedPreferences localSharedPreferences = this.owner.activity
                                .getSharedPreferences("jzad_30_userLogin", Context.MODE_PRIVATE);
						SharedPreferences.Editor localEditor = localSharedPreferences
								.edit();
						// The retry count is keyed by the hashed URL and reads as 1 when absent; a
						// stored 20 becomes 21 and schedules one more retry, while a stored 21
						// stops retrying and only sets the label, so a URL is retried at most 20
						// times.
						int num = localSharedPreferences.getInt("spf_downnums"
								+ HashUtils.hash(url), 1);

						if (num < 21) {
							localEditor.putInt(
									"spf_downnums" + HashUtils.hash(url), ++num)
									.commit();

                            // CallbackRunnable2 receives this handler and the matched request and
                            // runs on this handler's thread after 10000 ms.
                            postDelayed(
                                    new CallbackRunnable2(this,
                                            localAdRequestConfig),
                                    10000L
                            );
						} else {
                            progressBar.setText_label("继续");
                        }
					}
				}
			} else {
                // With no stored requests there is nothing to retry, so only the label changes.
                progressBar.setText_label("继续");
            }
		}
	}
}
