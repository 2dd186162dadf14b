/*
 * Downloads an APK off the UI thread and shows its progress in a notification. It then launches
 * the system installer and broadcasts the install details to the same package. onPreExecute caps
 * concurrent downloads through a static map keyed by URL, and onPostExecute removes the entry and
 * clears the notification. The download runs in doInBackground, and its progress goes to
 * onProgressUpdate through publishProgress. The returned path, or null on failure, decides whether
 * installation is attempted.
 */
package com.evlarel.aadddtn0217;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public final class ApkDownloadTask extends AsyncTask {
    private Context context;
    private String url;
    /**
     * Shared by every instance and touched only on the UI thread in onPreExecute and
     * onPostExecute. It maps URL to "1" while a download is running.
     */
    private static Map runningDownloads = new HashMap();
    private Notification notification = null;
    /**
     * Replaced in downloadApk by the hash of the final file name, so each download file gets its
     * own notification slot.
     */
    private int notificationId = 1;
    private NotificationManager notificationManager = null;
    private String apkFileName;
    private String appName;
    private String installVerifier;
    private String activityVerifier;
    private String activeIntervalTime;
    private String installRequestId;
    private String appId;
    private String adAppId;
    private String secretKey;
    private String deviceId;
    private String userId;

    public ApkDownloadTask(Context context,
                                String url,
                                String appId,
                                String adAppId,
                                String appName,
                                String apkName,
                                String install_verifier,
                                String activity_verifier,
                                String activeIntervalTime,
                                String install_Id,
                                String secretKey,
                                String deviceId,
                                String userId) {
        this.context = context;
        this.url = url;
        this.appName = appName;
        this.installVerifier = install_verifier;
        this.activityVerifier = activity_verifier;
        this.activeIntervalTime = activeIntervalTime;
        this.installRequestId = install_Id;
        this.appId = appId;
        this.adAppId = adAppId;
        this.secretKey = secretKey;
		this.userId = userId;
		this.deviceId = deviceId;
		
        this.apkFileName = apkName;
        // A null or empty appName falls back to the APK file name, so the notification title is
        // never blank.
        if (this.appName == null || this.appName.equals("")) {
            this.appName = this.apkFileName;
        }
    }

    private String downloadApk() {
        String apkName = "";
        String apkPath = "";
        FileOutputStream is = null;
        InputStream ips = null;
        // With external storage mounted, the file goes under its download folder. Otherwise
        // apkPath stays empty and the bare name is opened later in the app's private files.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            apkPath = Environment.getExternalStorageDirectory().getPath() + "/download/";
            File file = new File(apkPath);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        apkName = apkFileName;

        String apkPath_2 = ".apk";
        int apksize = 0;
        // Picks a free name. For "game.apk", if "game.apk" exists the loop tries "game(1).apk",
        // then "game(2).apk". A name without ".apk" gets the suffix appended, because the optional
        // group lets the pattern match at the end of the string.
        while (new File(apkPath + apkName.replaceFirst("(\\.apk)?$", apkPath_2)).exists()) {
            apksize++;
            apkPath_2 = "(" + apksize + ").apk";
        }
        apkFileName = apkName.replaceFirst("(\\.apk)?$", apkPath_2);
        notificationId = apkFileName.hashCode();
        try {
            // The mounted check is repeated here, so the output location matches the apkPath
            // chosen above.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                is = new FileOutputStream(apkPath + apkFileName);
            } else {
                is = context.openFileOutput(apkFileName, Context.MODE_PRIVATE);
            }

            HttpGet get = new HttpGet(url);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse response;
            response = httpClient.execute(get);
            // The body is copied only for status 200.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                ips = entity.getContent();
                long contentLength = entity.getContentLength();
                byte[] buffer = new byte[102400];
                int curLen = 0;
                int len = 0;
                while ((len = ips.read(buffer)) != -1) {
                    is.write(buffer, 0, len);
                    curLen += len;
                    // A content length of zero or less means the length is unknown, so no
                    // percentage is published. For 51200 of 204800 bytes the value is 25.
                    if (contentLength > 0) {
                        Logger.debug("DTN.AdPublisher", "download length:" + String.valueOf(curLen) + "/" + String.valueOf(contentLength));
                        publishProgress(new Integer[]{(int) (((float) curLen / contentLength) * 100)});
                    }
                    // Pauses 50 ms after each chunk of up to 102400 bytes, which slows the copy
                    // and spaces out progress updates.
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null return tells onPostExecute to skip installation. The finally block still
            // closes both streams.
            return null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (ips != null) {
                    ips.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return apkPath + apkFileName;
    }

    /**
     * Makes a separate GET only to read the entity length. It returns 0 on any exception or
     * non-200 status, and may return a negative value when the server gives no length.
     */
    protected final long getContentLength2() {
        HttpGet get = new HttpGet(url);
        long contentLength = 0;
        try {
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(get);
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                contentLength = entity.getContentLength();
            }
        } catch (Exception e) {
            contentLength = 0;
        }
        return (contentLength);
    }

    protected final void installApk(String filename) {
        try {
            File file = null;
            // When storage is not mounted, apkPath was empty, so filename is just the bare name
            // and is resolved inside the app's private file directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(filename);
            } else {
                file = context.getFileStreamPath(filename);
            }

            Intent intent = new Intent();
            // NEW_TASK is needed because the context here may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
            
            //sendbroad
            Intent watchInstall = new Intent();
            watchInstall.setAction("com.datouniao.AdPublisher.WatchInstall");
            // setPackage limits the WatchInstall broadcast to receivers in this app. The extras
            // carry the verifiers and IDs needed to report the install later.
            watchInstall.setPackage(context.getPackageName());
            watchInstall.putExtra("install_verifier", installVerifier);
            watchInstall.putExtra("activity_verifier", activityVerifier);
            watchInstall.putExtra("active_interval_time", activeIntervalTime);
            watchInstall.putExtra("install_request_id", installRequestId);
            watchInstall.putExtra("app_id", appId);
            watchInstall.putExtra("ad_app_id", adAppId);
            watchInstall.putExtra("secret_key", secretKey);
            watchInstall.putExtra("device_id", deviceId);
            watchInstall.putExtra("USER_ID", userId);
            
            context.sendBroadcast(watchInstall);

        } catch (Exception e) {
            // Any failure to start the installer or send the broadcast ends in a long toast only,
            // with no retry.
            Toast.makeText(context, "安装应用时遇到了杯具的未处理的错误，您只能重试下了", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 实现抽象方法doInBackground,执行后台任务
     */
    protected final Object doInBackground(Object... params) {
        return downloadApk();
    }

    protected final void onCancelled() {
        super.onCancelled();
    }

    /**
     * 完成整个任务后执行
     */
    @Override
    protected final void onPostExecute(Object result) {

        String apkName = (String) result;
        // Frees this URL's slot so the download limit in onPreExecute counts correctly.
        if (runningDownloads.containsKey(url)) {
            runningDownloads.remove(url);
        }
        // The notification is cleared whether or not the download succeeded.
        notificationManager.cancel(notificationId);

        if (apkName != null) {
            installApk(apkName);
        }
    }

    /**
     * 任务执行前UI线程调用，用于任务执行前的初始化
     */
    @Override
    protected final void onPreExecute() {
        // Two or more active URLs cancel this task with a warning toast, before any map entry or
        // notification is created.
        if (runningDownloads.size() >= 2) {
            Toast.makeText(context, "您同时下载的应用太多了,为了您手机的反应速度请等待下载安装完成后再继续.", Toast.LENGTH_LONG).show();
            cancel(true);
        } else {
            // A URL already marked as running is not downloaded twice. The user is told to watch
            // the notification bar instead.
            if (runningDownloads.containsKey(url) && runningDownloads.get(url) == "1") {
                Toast.makeText(context, "该文件正在下载，下载进度请查看通知栏...", Toast.LENGTH_SHORT).show();
                this.cancel(true);
            } else {
                // Marking the URL here, on the UI thread before doInBackground, is what makes the
                // checks above see this download.
                runningDownloads.put(url, "1");
                notification = new Notification();
                notification.icon = android.R.drawable.stat_sys_download;
                notification.tickerText = "正在下载" + appName;
                notification.when = System.currentTimeMillis();
                // ONGOING keeps the notification up while the download runs. It is cancelled
                // explicitly in onPostExecute.
                notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Toast.makeText(context, "开始下载，请稍等...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        Integer[] vs = (Integer[]) values;

        // values[0] is the percentage from downloadApk, in the range 0 to 100.
        int progress = vs[0];
        Intent intent = new Intent();
        // The empty intent gives a PendingIntent that opens nothing. It exists only because
        // setLatestEventInfo needs a content intent.
        PendingIntent contentItent = PendingIntent.getActivity(context, 100, intent, 0);
        notification.setLatestEventInfo(context, appName, "正在下载，已完成 " + progress + "%", contentItent);
        notificationManager.notify(notificationId, notification);
    }
}
