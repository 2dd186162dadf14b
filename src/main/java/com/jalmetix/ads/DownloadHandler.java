/*
 * Turns download status messages into progress bar updates. message.obj carries the bar, and the
 * data bundle carries the URL, the two sizes and the error text. Each message.what code picks a
 * label and a progress state, and some codes also drop the URL from DownloadRegistry's task and
 * view maps. For codes -1 and -3 it then looks for a stored request with the same URL. While a
 * per-URL count kept in shared preferences allows it, it posts a retry of that request on this
 * handler ten seconds later.
 */
package com.jalmetix.ads;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalmetix.common.component.JZADProgressBar;

import java.util.ArrayList;
import java.util.Iterator;

final class DownloadHandler extends Handler
{
    private ItemListController presenter;
    
    DownloadHandler(final ItemListController presenter) {
        super();
        this.presenter = presenter;
    }
    
    /**
     * Runs on the handler's looper thread. message.obj must be a JZADProgressBar because it is
     * cast directly, and the bundle must carry downurl, downsize, filesize and error.
     */
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        final JZADProgressBar adProgressBar = (JZADProgressBar)message.obj;
        final String downUrl = message.getData().getString("downurl");
        final int downSize = message.getData().getInt("downsize");
        final int fileSize = message.getData().getInt("filesize");
        final String error = message.getData().getString("error");
        // The labelled block lets the -2 and -3 branches, and any unknown code, skip the shared
        // error reset further down while still reaching the retry step after the block.
        updateState: {
            SdkManager.getInstance();
            if (message.what == 1) {
                // A partial download shows the bytes received so far against the total and offers
                // 暂停 (pause).
                if (downSize < fileSize) {
                    adProgressBar.setMax(fileSize);
                    adProgressBar.setProgress(downSize);
                    adProgressBar.setText_percent("");
                    adProgressBar.setText_percentSize("");
                    SdkManager.getInstance();
                    adProgressBar.setText_label("暂停");
                }
                else if (downSize >= fileSize && downSize != 0) {
                    // Reached when the download is complete and at least one byte arrived; with
                    // both sizes zero the bar is left unchanged. The URL leaves both registry
                    // maps, so the finished download is no longer tracked.
                    adProgressBar.setMax(fileSize);
                    adProgressBar.setProgress(downSize);
                    adProgressBar.setText_percent("");
                    adProgressBar.setText_percentSize("");
                    SdkManager.getInstance();
                    adProgressBar.setText_label("安装");
                    DownloadRegistry.downloadTasks.remove(downUrl);
                    DownloadRegistry.downloadViews.remove(downUrl);
                }
            }
            else {
                SdkManager.getInstance();
                if (message.what == 2) {
                    adProgressBar.setMax(fileSize);
                    adProgressBar.setProgress(downSize);
                    adProgressBar.setText_percent("");
                    adProgressBar.setText_percentSize("");
                    SdkManager.getInstance();
                    adProgressBar.setText_label("打开");
                }
                else {
                    SdkManager.getInstance();
                    if (message.what == 3) {
                        adProgressBar.setMax(fileSize);
                        adProgressBar.setProgress(downSize);
                        adProgressBar.setText_percent("");
                        adProgressBar.setText_percentSize("");
                        SdkManager.getInstance();
                        adProgressBar.setText_label("安装中");
                    }
                    else {
                        SdkManager.getInstance();
                        // Codes -1 and -4 skip the inner checks and fall through to the shared
                        // error reset. Codes -2 and -3 are handled inside, and any other code
                        // changes nothing.
                        if (message.what != -1) {
                            SdkManager.getInstance();
                            if (message.what != -4) {
                                SdkManager.getInstance();
                                if (message.what == -2) {
                                    // For -2 the error text is shown and the label returns to 安装
                                    // (install), but the registry entries stay in place.
                                    Toast.makeText(presenter.activity, error, Toast.LENGTH_LONG).show();
                                    adProgressBar.setText_percent("");
                                    adProgressBar.setText_percentSize("");
                                    SdkManager.getInstance();
                                    adProgressBar.setText_label("安装");
                                    break updateState;
                                }
                                SdkManager.getInstance();
                                // For -3 the download is marked 等待中 (waiting) and untracked; the
                                // retry step below may restart it.
                                if (message.what == -3) {
                                    SdkManager.getInstance();
                                    adProgressBar.setText_label("等待中");
                                    DownloadRegistry.downloadTasks.remove(downUrl);
                                    DownloadRegistry.downloadViews.remove(downUrl);
                                }
                                break updateState;
                            }
                        }
                        // Reached only for -1 and -4. It shows the error, zeroes the bar, offers
                        // 继续 (continue) and untracks the URL.
                        Toast.makeText(presenter.activity, error, Toast.LENGTH_LONG).show();
                        adProgressBar.setMax(0);
                        adProgressBar.setProgress(0);
                        adProgressBar.setText_percent("");
                        adProgressBar.setText_percentSize("");
                        SdkManager.getInstance();
                        adProgressBar.setText_label("继续");
                        DownloadRegistry.downloadTasks.remove(downUrl);
                        DownloadRegistry.downloadViews.remove(downUrl);
                    }
                }
            }
        }
        SdkManager.getInstance();
        // Only -1 and -3 go on to the retry logic; every other code returns here.
        if (message.what != -1) {
            SdkManager.getInstance();
            if (message.what != -3) {
                return;
            }
        }
        // The stored download requests are scanned for the one whose app key equals this download
        // URL.
        final ArrayList configs = this.presenter.reporter.loadDownloadRequests();
        if (configs != null && configs.size() > 0) {
            final Iterator<AdRequestConfig> iterator = configs.iterator();
            while (iterator.hasNext()) {
                final AdRequestConfig adRequestConfig = iterator.next();
                if (adRequestConfig.getAppKey().equals(downUrl)) {
                    adRequestConfig.setContext(this.presenter.activity);
                    SdkManager.getInstance();
                    final SharedPreferences sharedPreferences = this.presenter.activity.getSharedPreferences("jzad_30_userLogin", 0);
                    final SharedPreferences.Editor edit = sharedPreferences.edit();
                    SdkManager.getInstance();
                    // The attempt count is stored under a key built from the hash of the URL and
                    // defaults to 1. Values 1 to 20 each store the next number and schedule a
                    // retry. The 20th failure stores 21, so the 21st failure shows continue
                    // instead, which gives at most 20 automatic retries per URL.
                    final int downNums = sharedPreferences.getInt("spf_downnums" + HashUtils.hash(downUrl), 1);
                    SdkManager.getInstance();
                    if (downNums < 21) {
                        SdkManager.getInstance();
                        edit.putInt("spf_downnums" + HashUtils.hash(downUrl), downNums + 1).commit();
                        SdkManager.getInstance();
                        // The retry runs on this handler's thread after 10000 ms.
                        this.postDelayed(new RetryDownloadRunnable(this, adRequestConfig), 10000L);
                    }
                    else {
                        SdkManager.getInstance();
                        adProgressBar.setText_label("继续");
                    }
                }
            }
        }
        else {
            // With no stored requests there is nothing to retry, so the user is offered continue.
            SdkManager.getInstance();
            adProgressBar.setText_label("继续");
        }
    }
}
