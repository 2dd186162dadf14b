/*
 * Applies download status messages to a progress bar and an optional button on this handler's
 * thread. The message's what picks the state, its obj is a ButtonProgressHolder, and its data
 * bundle carries the URL, downloaded size, total size and error text. Completed, failed and
 * waiting downloads are removed from DownloadRegistry's pending and active URL collections. For -1
 * and -3 the saved requests are reloaded, and each one for this URL is retried 10 seconds later,
 * with a per-URL count in SharedPreferences capping the attempts.
 */
package com.jalmetix.ads;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalmetix.appshop.views.JZAD30ViewActivity;
import com.jalmetix.common.component.JZADButton;
import com.jalmetix.common.component.JZADProgressBar;

import java.util.ArrayList;

/**
 * 下载进度处理器
 */
public final class DownloadProgressHandler extends Handler {
    private JZAD30ViewActivity activity;

    public DownloadProgressHandler(JZAD30ViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // obj must be a ButtonProgressHolder with a non-null progress bar; the button may be null
        // and is checked before each use.
        ButtonProgressHolder holder = (ButtonProgressHolder) msg.obj;
        JZADProgressBar progressBar = holder.getProgressBar();
        JZADButton view = holder.getButton();

        // Absent keys read as null for strings and 0 for ints, so a message without sizes counts
        // as 0 of 0.
        String url = msg.getData().getString("downurl");
        int fileSize = msg.getData().getInt("downsize");
        int totalSize = msg.getData().getInt("filesize");
        String errorMsg = msg.getData().getString("error");

        // 1- 下载中
        if (msg.what == 1) {
            // While the download is running, the bar is drawn as fileSize of totalSize, for
            // example 300 of 1000, and the bar and button get the same label.
            if (fileSize < totalSize) {
                progressBar.setMax(totalSize);
                progressBar.setProgress(fileSize);
                progressBar.setText_label("\u6682\u505c");
                if (view != null) {
                    view.setText("\u6682\u505c");
                }
            } else if ((fileSize >= totalSize) && (fileSize != 0)) {
                progressBar.setMax(totalSize);
                progressBar.setProgress(fileSize);
                progressBar.setText_label("\u5b89\u88c5");
                if (view != null) {
                    view.setText("\u5b89\u88c5");
                }
                // 移出任务队列
                DownloadRegistry.pendingUrls.remove(url);
                DownloadRegistry.activeUrls.remove(url);
                // 回调刷新工作在ADAPTER层
                if (JZAD30ViewActivity.getBanner(activity) != null) {
                    JZAD30ViewActivity.getBanner(activity).refresh();
                }
            }
            // 2- 打开
        } else if (msg.what == 2) {
            progressBar.setMax(totalSize);
            progressBar.setProgress(fileSize);
            progressBar.setText_percent("");// 进度百分比
            progressBar.setText_percentSize("");// 进度：当前/总数
            progressBar.setText_label("\u6253\u5f00");
            if (view != null) {
                view.setText("\u6253\u5f00");
            }
            // 回调刷新工作在ADAPTER层
            if (JZAD30ViewActivity.getBanner(activity) != null) {
                JZAD30ViewActivity.getBanner(activity).refresh();
            }
        } else if (msg.what == 3) {
            // 3- 安装中
            progressBar.setMax(totalSize);
            progressBar.setProgress(fileSize);
            progressBar.setText_percent("");// 进度百分比
            progressBar.setText_percentSize("");// 进度：当前/总数
            progressBar.setText_label("\u5b89\u88c5\u4e2d");
            if (view != null) {
                view.setText("\u5b89\u88c5\u4e2d");
            }

            // 下载出错，可继续
        } else if ((msg.what == -1)
                || (msg.what == -4)) {
            // Toast duration 1 is LENGTH_LONG. The bar is reset to 0 of 0. -4 is handled exactly
            // like -1 here but is not retried below.
            Toast.makeText(this.activity, errorMsg, 1).show();
            progressBar.setMax(0);
            progressBar.setProgress(0);
            progressBar.setText_label("\u7ee7\u7eed");
            if (view != null) {
                view.setText("\u7ee7\u7eed");
            }
            // 移出任务队列
            DownloadRegistry.pendingUrls.remove(url);
            DownloadRegistry.activeUrls.remove(url);

            // 出错，恢复为安装
        } else if (msg.what == -2) {
            // -2 keeps the bar's max and progress, restores only the label and is not retried.
            Toast.makeText(this.activity, errorMsg, 1).show();
            progressBar.setText_label("\u5b89\u88c5");
            if (view != null) {
                view.setText("\u5b89\u88c5");
            }
            // 移出任务队列
            DownloadRegistry.pendingUrls.remove(url);
            DownloadRegistry.activeUrls.remove(url);

            // 等待中
        } else if (msg.what == -3) {
            // -3 changes only the label and dequeues the URL; the retry block below reschedules
            // it.
            progressBar.setText_label("\u7b49\u5f85\u4e2d");
            if (view != null) {
                view.setText("\u7b49\u5f85\u4e2d");
            }
            // 移出任务队列
            DownloadRegistry.pendingUrls.remove(url);
            DownloadRegistry.activeUrls.remove(url);
        }

        // 下载失败或等待中，自动重试下载，最多默认20次
        int tmpWhat = msg.what;
        if ((tmpWhat == -1)
                || (tmpWhat == -3)) {

            // 重新查找项
            ArrayList<AdRequestConfig> itemList = JZAD30ViewActivity.getShopLoader(this.activity).loadDownloadRequests();
            // Requests are reloaded on every retry. When none exist, nothing is scheduled and the
            // label is set as it is when attempts run out.
            if ((itemList != null) && (itemList.size() > 0)) {// 若队列有数据
                for (AdRequestConfig adConfig : itemList) {
                    // A request matches when its app key equals the download URL. Each match reads
                    // and bumps the counter and posts its own retry.
                    if (adConfig.getAppKey().equals(url)) {

                        // 重新绑定Context
                        adConfig.setContext(this.activity);

                        // Mode 0 is MODE_PRIVATE. The count key is the prefix plus HashUtils.hash
                        // of the URL, so each URL has its own counter.
                        SharedPreferences setting = this.activity.getSharedPreferences("jzad_30_userLogin", 0);
                        SharedPreferences.Editor editor = setting.edit();
                        // 从配置文件取出已下载次数
                        int countDown = setting.getInt("spf_downnums"
                                + HashUtils.hash(url), 1);// 默认一次
                        // 如果没有超过最大重试次数,则自动重试
                        if (countDown < 21) {
                            // 写入配置文件
                            editor.putInt(
                                    "spf_downnums"
                                            + HashUtils.hash(url),
                                    ++countDown).commit();
                            /**
                             * 使用延时执行的Runable来执行重试, 重试执行间隔为10秒
                             */
                            Runnable action = new DelayedRetryRunnable(this, adConfig);
                            // Trace: the first failure reads the default 1, commits 2 and posts.
                            // Reads of 1 through 20 each post, so after 20 retries the stored
                            // value is 21 and the else branch runs. commit writes before the post,
                            // so the next failure sees the new count.
                            postDelayed(action, 10000L);
                            // 超过最大次数后提示，点击按钮，继续下载
                        } else {
                            // Out of attempts: only the label changes, and the counter is not
                            // reset here, so further failures of this URL also end here.
                            progressBar.setText_label("\u7ee7\u7eed");
                            if (view != null) {
                                view.setText("\u7ee7\u7eed");
                            }
                        }
                    }
                }
            } else {
                progressBar.setText_label("\u7ee7\u7eed");
                if (view != null) {
					view.setText("\u7ee7\u7eed");
				}
            }

            // 回调刷新工作在ADAPTER层
			if (JZAD30ViewActivity.getBanner(activity) != null) {
				JZAD30ViewActivity.getBanner(activity).refresh();
			}
		}
	}
}
