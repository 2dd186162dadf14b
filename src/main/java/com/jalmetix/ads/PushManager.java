/*
 * Runs a push-advertising cycle on Android: worker threads fetch config, ad data and a heartbeat,
 * and each result becomes the next AlarmManager alarm. The start methods launch threads that are
 * handed this manager, and the result handlers read pendingResponse and pick the next delay from
 * the outcome: success, no network, or the server result code. Ad data is saved and stored in
 * SdkManager's menuItems, and scheduleGetData then walks that list to show notifications, start
 * downloads for kind "1" ads depending on network type, or retry after one minute when every item
 * was filtered out. Each alarm is also recorded in SharedPreferences and written as a JSON text
 * file on external storage. The "nodata_nums" counter in "jzad_30_PushGetData" links successive
 * scheduleGetData calls, so at most ten one-minute retries run before the normal interval is used
 * again.
 */
package com.jalmetix.ads;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.jalmetix.push.views.JZADPushActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PushManager {
    MenuResponse backupResponse;
    Context context;
    Handler handler;
    private AlarmManager alarmManager;
    private String configClockAction;
    private int defaultEndHour;
    private int defaultStartHour;
    private String getDataClockAction;
    private String heartClockAction;
    private ImageLoader2 imageLoader;
    private String logTag;
    NotificationManager notificationManager;
    /**
     * Last server response; onConfigResult and onDataResult read it, so it must be set before
     * either runs.
     */
    MenuResponse pendingResponse;
    /**
     * Result codes passed in as statusNo: statusSuccess 1 (config fetched), statusGotData 2,
     * statusNoData 4, statusNone -1, statusFailed -2. Only 2 and 4 change the nodata_nums counter.
     */
    int statusFailed;
    int statusGotData;
    int statusSuccess;
    PushConfig timer;
    private PushUtils utils;
    /**
     * onHeartResult compares its status with heartTag (55) to pick the 12-hour heartbeat interval.
     */
    int heartTagFailed;
    private int statusInstalled;
    int statusNone;
    private int statusNoData;
    int heartTag;

    /**
     * Prefix of the notification intent's action; showNotification appends the ad id so that each
     * ad gets its own PendingIntent.
     */
    public static String actionToActivity = "com.jalmetix.jzadSDK.action.PUSHAD_TOACTIVITY";

    /**
     * Sets the alarm actions and status codes, creates the shared DownloadRegistry.transMap if no
     * earlier instance did, and gets the alarm and notification system services.
     */
    public PushManager(Context context) {
        this.logTag = "JZADPush";
        this.utils = new PushUtils();
        this.timer = new PushConfig();
        this.configClockAction = "com.jalmetix.jzadSDK.action.PUSHAD_CONFIG_CLOCK";
        this.getDataClockAction = "com.jalmetix.jzadSDK.action.PUSHAD_GETDATA_CLOCK";
        this.heartClockAction = "com.jalmetix.jzadSDK.action.PUSHAD_HEART_CLOCK";
        this.statusSuccess = 1;
        this.statusNone = -1;
        this.statusGotData = 2;
        this.statusFailed = -2;
        this.statusInstalled = 3;
        this.statusNoData = 4;
        this.heartTag = 55;
        this.heartTagFailed = -55;
        this.defaultStartHour = 0;
        this.defaultEndHour = 23;
        // Handler bound to this manager; it is created on the thread that runs the constructor.
        this.handler = new MessageDispatcher(this);
        this.context = context;
        if (DownloadRegistry.transMap == null) {
            DownloadRegistry.transMap = new HashMap<>();
        }
        if (imageLoader == null) {
            imageLoader = new ImageLoader2(this.context);
        }
        if (alarmManager == null) {
            alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Builds a notification for one ad, shows it under the ad id, then marks the item with status
     * 0 and saves it, which is how reportPendingPushes later tells shown items from unshown ones.
     */
    final void showNotification(NotificationManager notificationManager, MenuItem2 menuItem2, Bitmap bitmap) {
        MenuLoader menuLoader = new MenuLoader(context);
        int imgRid = PushUtils.getDrawableResId(context, "jzad_30_push");
        // Uses the legacy Notification constructor, with the ad title as ticker text and the
        // current time.
        Notification notification = new Notification(imgRid, menuItem2.getTitle(), System.currentTimeMillis());
        // pushType 0 makes the notification ongoing and not clearable by the user.
        if (menuItem2 != null && menuItem2.getPushType() == 0) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }
        // Any flag other than 0 makes the notification dismiss itself when tapped.
        if (menuItem2 == null || menuItem2.getFlag() != 0) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        // soundType selects a single alert: 1 sound, 2 vibration, 3 lights. Each alerts only once
        // if the same id is shown again, and any other value adds no alert.
        if (menuItem2.getSoundType() == 1) {
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else if (menuItem2.getSoundType() == 2) {
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        } else if (menuItem2.getSoundType() == 3) {
            notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            notification.defaults |= Notification.DEFAULT_LIGHTS;
        }
        int layout;
        int resourceId;
        int resourceId2;
        int resourceId3;
        // Template "1" is the text layout, "2" the big picture layout
        if (menuItem2 != null && menuItem2.getTemplate().equals("1")) {
            layout = PushUtils.getResourceId(context, "jzad_30_push", "layout");
            resourceId = PushUtils.getResourceId(context, "jzad_30_appname", "id");
            resourceId2 = PushUtils.getResourceId(context, "jzad_30_slogan", "id");
            resourceId3 = PushUtils.getResourceId(context, "jzad_30_appsize", "id");
        } else if (menuItem2 != null && menuItem2.getTemplate().equals("2")) {
            layout = PushUtils.getResourceId(context, "jzad_30_push_bigimg", "layout");
            resourceId = 0;
            resourceId2 = 0;
            resourceId3 = 0;
        } else {
            // Any template other than "1" or "2" leaves layout 0, and the RemoteViews below is
            // built with that id.
            layout = 0;
            resourceId = 0;
            resourceId2 = 0;
            resourceId3 = 0;
        }
        int resourceId4 = PushUtils.getResourceId(context, "jzad_30_appicon", "id");

        // The icon view id is looked up for every template, but a bitmap is set on it only when
        // one was passed in.
        RemoteViews notifyView = new RemoteViews(context.getPackageName(), layout);
        // The two branches differ only in that the null-bitmap branch sets no icon image.
        if (bitmap != null) {
            if (menuItem2 != null && menuItem2.getTemplate().equals("1")) {
                notifyView.setTextViewText(resourceId, menuItem2.getTitle());
                notifyView.setTextViewText(resourceId2, menuItem2.getSubtitle());
                try {
                    notifyView.setTextViewText(resourceId3, TimeUtils.formatNow("HH:mm"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            notifyView.setImageViewBitmap(resourceId4, bitmap);
            notification.contentView = notifyView;
            Intent intent6 = new Intent(context, JZADPushActivity.class);
            Bundle bundle6 = new Bundle();
            bundle6.putString("adid", menuItem2.getAdId());
            intent6.putExtras(bundle6);
            // PendingIntents compare intents by action and ignore extras. With request code 0 and
            // flags 0, a shared action would reuse the first ad's PendingIntent and its "adid"
            // extra. Appending the id keeps them apart.
            intent6.setAction(actionToActivity + menuItem2.getAdId());
            notification.contentIntent = PendingIntent.getActivity(context, 0, intent6, 0);
            // The ad id must parse as an int, or parseInt throws. An ad shown again with the same
            // id replaces its earlier notification.
            notificationManager.notify(Integer.parseInt(menuItem2.getAdId()), notification);
        } else {
            if (menuItem2 != null && menuItem2.getTemplate().equals("1")) {
                notifyView.setTextViewText(resourceId, menuItem2.getTitle());
                notifyView.setTextViewText(resourceId2, menuItem2.getSubtitle());
                try {
                    notifyView.setTextViewText(resourceId3, TimeUtils.formatNow("HH:mm"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            notification.contentView = notifyView;
            Intent intent7 = new Intent(context, JZADPushActivity.class);
            Bundle bundle7 = new Bundle();
            bundle7.putString("adid", menuItem2.getAdId());
            intent7.putExtras(bundle7);
            intent7.setAction(actionToActivity + menuItem2.getAdId());
            notification.contentIntent = PendingIntent.getActivity(context, 0, intent7, 0);
            notificationManager.notify(Integer.parseInt(menuItem2.getAdId()), notification);
        }
        // Status 0 marks the ad as shown. The item is saved alone through savePushAds.
        menuItem2.setStatus(0);

        List<MenuItem2> toinsertitem = new ArrayList<MenuItem2>();
        toinsertitem.add(menuItem2);
        menuLoader.savePushAds(toinsertitem);
        // The next data fetch is driven by the data alarm, not by shown notifications.
    }

    /**
     * Shows the ad at once if ImageLoader2 returns its icon bitmap right away. When it returns
     * null, nothing is shown here, and the item has also been handed to a BitmapCallback2 created
     * with this manager.
     */
    private void loadIconAndShow(MenuItem2 menuItem2) {
        Bitmap bitmap = this.imageLoader.getBitmap(menuItem2.getIconUrl(), "Icon_pushLogo", new BitmapCallback2(this, menuItem2));
        if (bitmap != null) {
            showNotification(notificationManager, menuItem2, bitmap);
        }
    }

    /**
     * Handles a download-kind ad without showing a notification: it queues two report records on a
     * background thread and saves a download entry. Items of any other kind are ignored.
     */
    private void dispatchPush(MenuItem2 menuItem2) {
        if (menuItem2 != null) {
            // Creates the shared DownloadRegistry manager and maps lazily, so the first
            // download-kind ad sets them up for later users.
            if (menuItem2.getAdKind().equals("1")) {
                if (DownloadRegistry.downloadManager == null) {
                    DownloadRegistry.downloadManager = new DownloadManager(context, true);
                }
                if (DownloadRegistry.statusMap == null) {
                    DownloadRegistry.statusMap = new HashMap<>();
                }
                if (DownloadRegistry.progressMap == null) {
                    DownloadRegistry.progressMap = new HashMap<>();
                }
                if (DownloadRegistry.sizeMap == null) {
                    DownloadRegistry.sizeMap = new HashMap<>();
                }
                if (DownloadRegistry.timeMap == null) {
                    DownloadRegistry.timeMap = new HashMap<>();
                }
                if (DownloadRegistry.transMap == null) {
                    DownloadRegistry.transMap = new HashMap<>();
                }
                // Two records with code 4001 are sent for the same ad, with sub codes "0" and
                // "11", carrying the item's extra value as the source.
                List<ReportData> finaldata = new ArrayList<ReportData>();
                ReportData d = new ReportData();
                d.setCode("4001");
                d.setSubCode("0");
                d.setGroupId(menuItem2.getGroupId());
                d.setAdId(menuItem2.getAdId());
                d.setSource(menuItem2.getExtra());
                finaldata.add(d);
                ReportData d2 = new ReportData();
                d2.setCode("4001");
                d2.setSubCode("11");
                d2.setGroupId(menuItem2.getGroupId());
                d2.setAdId(menuItem2.getAdId());
                d2.setSource(menuItem2.getExtra());
                finaldata.add(d2);
                SendListAThread sendListAThread = new SendListAThread(this, finaldata);
                sendListAThread.start();
                // The download entry is built with the ad key and the item, tagged "40" and
                // "4001".
                AdRequestConfig config = new AdRequestConfig(context, menuItem2.getAdKey(), menuItem2, "40", "4001");
                DownloadRegistry.downloadManager.saveDownloadItem(config);
            }
        }
    }

    /**
     * Sets the next data alarm after cleaning the inputs. When statusNo is statusGotData, it also
     * goes through SdkManager's menu items to show, download or filter each one, and it reports
     * the filtered ones. The 8th argument (server time) is forwarded as the alarm's actionText
     * argument, which scheduleGetDataAlarm stores as "servicetime".
     */
    private void scheduleGetData(String nowTime, long gaping, int startTime, int endTime, String actionstr, String remarkstr, String starttimetostr, String actionTextstr, int statusNo) {
        try {
            // A zero or negative interval falls back to 1800000 ms (30 minutes).
            if (!StringUtils.isUsable(String.valueOf(gaping)) || gaping <= 0) {
                gaping = 1800000L;
            }
            // A negative start hour becomes 0. End hours of 0 or above 23 become 23, so a passed 0
            // is stored as 23.
            if (!StringUtils.isUsable(String.valueOf(startTime)) || startTime < 0) {
                startTime = defaultStartHour;
            }
            if (!StringUtils.isUsable(String.valueOf(endTime)) || endTime <= 0 || endTime > 23) {
                endTime = defaultEndHour;
            }
            // The alarm fires at nowTime plus the interval. The start and end hours are only
            // stored with the schedule.
            scheduleGetDataAlarm(nowTime, gaping, TimeUtils.addMillis(nowTime, gaping), startTime, endTime, actionstr, remarkstr, starttimetostr, actionTextstr, statusNo);
            // Only a data result walks the item list. Config success (status 1) and failure
            // retries only set the alarm.
            if (statusNo == statusGotData) {
                int menuCount = SdkManager.getInstance().menuItems.size();
                if (menuCount > 0) {
                    MenuLoader menuLoader = new MenuLoader(context);
                    Boolean pushOnOff = menuLoader.isPushAllowed();
                    List<MenuItem2> installedItems = new ArrayList<MenuItem2>();
                    List<MenuItem2> iDownItems = new ArrayList<MenuItem2>();
                    // These hold the values of the last item in the list after the loop, and are
                    // used for the retry schedule below.
                    long bScheduleGaping = 1800000L;
                    int bScheduleStartHour = defaultStartHour;
                    int bScheduleEndHour = defaultEndHour;
                    String s_server = "";
                    for (int i = 0; i < menuCount; i++) {
                        MenuItem2 ItemToHandle = (MenuItem2) SdkManager.getInstance().menuItems.get(i);
                        // Every item overwrites the schedule values, so later items win. For
                        // example, intervals of 600000 then 900000 leave 900000.
                        bScheduleGaping = ItemToHandle.getInterval();
                        bScheduleStartHour = ItemToHandle.getStartHour();
                        bScheduleEndHour = ItemToHandle.getEndHour();
                        s_server = ItemToHandle.getServiceTime();
                        if (ItemToHandle != null && ItemToHandle.getAdKind().equals("1")) {
                            // Statuses 3, 2 and 22 are filtered out. Every other item of kind "1"
                            // counts as shown in installedItems, even if nothing ends up
                            // displayed.
                            if (ItemToHandle.getStatus() != 3 && ItemToHandle.getStatus() != 2 && ItemToHandle.getStatus() != 22) {
                                installedItems.add(ItemToHandle);
                                // On Wi-Fi, a wifiOnly item is downloaded instead of shown. On a
                                // mobile connection (neither no network nor Wi-Fi), a mobileOnly
                                // item is downloaded. Otherwise it is shown only when
                                // isPushAllowed is true.
                                if ("_WIFI_NETWORK".equals(PushUtils.getNetworkType(context)) && ItemToHandle.getWifiOnly() == 1) {
                                    dispatchPush(ItemToHandle);
                                } else if (!"_NO_NETWORK".equals(PushUtils.getNetworkType(context))
                                        && !"_WIFI_NETWORK".equals(PushUtils.getNetworkType(context))
                                        && ItemToHandle.getMobileOnly() == 1) {
                                    dispatchPush(ItemToHandle);
                                } else if (pushOnOff) {
                                    loadIconAndShow(ItemToHandle);
                                }
                            } else {
                                // Already installed or downloading: not shown again
                                ItemToHandle.setStatus(0);
                                iDownItems.add(ItemToHandle);
                            }
                        } else {
                            // Items of any kind other than "1" are never filtered and are shown
                            // whenever pushes are allowed.
                            installedItems.add(ItemToHandle);
                            if (pushOnOff) {
                                loadIconAndShow(ItemToHandle);
                            }
                        }
                    }
                    // Runs when every item was filtered out, including an empty pass over filtered
                    // items only.
                    if (installedItems.size() == 0) {
                        try {
                            String currentTime = TimeUtils.currentDateTime();
                            Log.w(logTag, "->->->->(本次)拿数据到的数据时间time:" + currentTime + ",本地已经安装过,需要再次拿。");
                            Log.w(logTag, "----(本次)拿数据到的数据,本地已经安装过,需要再次拿,间隔：" + 60000L + "毫秒");
                            // nodata_nums counts consecutive one-minute retries.
                            // scheduleGetDataAlarm adds 1 for statusNoData and resets it to 0 for
                            // statusGotData. For example, counts 0 through 9 give ten retries at
                            // 60000 ms, and at 10 the last item's interval is used and the count
                            // resets.
                            if (context.getSharedPreferences("jzad_30_PushGetData", 0).getInt("nodata_nums", 0) < 10) {
                                // The nested call re-enters this method and replaces the alarm set
                                // above, since it uses the same action and request code 1. With
                                // statusGotData it also runs this loop again over menuItems.
                                scheduleGetData(currentTime, 60000L, bScheduleStartHour, bScheduleEndHour, getDataClockAction, "!!!!本地安装过滤掉，数据没有展示-“下次”拿数据的时间是：请查看nexttime的值", "", s_server, statusNoData);
                            } else {
                                scheduleGetData(currentTime, bScheduleGaping, bScheduleStartHour, bScheduleEndHour, getDataClockAction, "!!!!拿了10次，全部是本地安装过滤掉了-“下次”拿数据的时间是：请查看nexttime的值", "", s_server, statusGotData);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Filtered items are stored with status 0 and reported in one record. Ad ids
                    // are joined with ";" and the group id is taken from the first item. For
                    // example, ids 12 and 34 give "12;34".
                    List<ReportData> finaldata = new ArrayList<ReportData>();
                    if (iDownItems.size() > 0) {
                        menuLoader.savePushAds(iDownItems);
                        int count = 0;
                        StringBuffer sb = new StringBuffer(100);
                        String groupid = "";
                        for (MenuItem2 item2 : iDownItems) {
                            if (count == 0) {
                                sb.append(item2.getAdId());
                                groupid = item2.getGroupId();
                            } else {
                                sb.append(";" + item2.getAdId());
                            }
                            count++;
                        }

                        ReportData d = new ReportData();
                        d.setPushCode("4001");
                        d.setPushSubCode("0");
                        d.setGroupId(String.valueOf(groupid));
                        d.setAdId(String.valueOf(sb));
                        d.setSource("4000");
                        finaldata.add(d);
                    }
                    // The report thread is started even when finaldata is empty.
                    SendListBThread sendListBThread = new SendListBThread(this, finaldata);
                    sendListBThread.start();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Replaces the alarm for actionstr and records the schedule in preferences and in getData.txt.
     * It then updates nodata_nums from statusNo. Failures while recording are caught, so the alarm
     * stays set.
     */
    private void scheduleGetDataAlarm(String gettime, long tmpgaping, Date serviceTime, int oldstarthour, int oldendhour, String actionstr, String remarkstr, String actionTextstr, String actionRemarkstr, int statusNo) throws Exception {
        Intent intent = new Intent(actionstr);
        Bundle bundle = new Bundle();
        bundle.putString("packname", context.getPackageName());
        intent.putExtras(bundle);
        // Request code 1 is shared by the config and data actions. The actions differ, so each
        // gets its own PendingIntent, and cancel removes only the earlier alarm with the same
        // action.
        PendingIntent pi = PendingIntent.getBroadcast(context, 1, intent, 0);
        // Cancelling first means one pending alarm per action. A new schedule always replaces the
        // old one.
        alarmManager.cancel(pi);
        alarmManager.set(AlarmManager.RTC_WAKEUP, serviceTime.getTime(), pi);

        try {
            MenuItem2 menuItem3 = new MenuItem2();
            menuItem3.setInterval(tmpgaping);
            menuItem3.setStartHour(oldstarthour);
            menuItem3.setEndHour(oldendhour);
            menuItem3.setStartTime(gettime);
            menuItem3.setNextTime(TimeUtils.format2(serviceTime, "yyyy-MM-dd HH:mm:ss"));
            menuItem3.setActionName(actionstr);
            menuItem3.setActionText(remarkstr);
            menuItem3.setServiceTime(actionRemarkstr);
            menuItem3.setActionRemark(actionTextstr);

            // Schedule fields are written to "jzad_30_PushGetData", the same file that holds
            // nodata_nums. actionText receives remarkstr and servicetime receives the last string
            // argument.
            SharedPreferences.Editor dataEditor = context.getSharedPreferences("jzad_30_PushGetData", 0).edit();
            dataEditor.putLong("gaping", menuItem3.getInterval());
            // String.valueOf of a long is never null, "null" or empty, so the hours label is
            // written on every call.
            if (String.valueOf(menuItem3.getInterval()) != null && !String.valueOf(menuItem3.getInterval()).equalsIgnoreCase("null") && !String.valueOf(menuItem3.getInterval()).equals("")) {
                // The hours value divides by 3600 in long arithmetic before dividing by 1000.0. So
                // 1800000 gives 500, then 0.5, and 300000 gives 83, then 0.083, with the remainder
                // dropped.
                dataEditor.putString("gaping_hour", "间隔是：" + menuItem3.getInterval() / 3600L / 1000.0 + "小时");
            }
            dataEditor.putInt("stime", menuItem3.getStartHour());
            dataEditor.putInt("etime", menuItem3.getEndHour());
            dataEditor.putString("starttime", menuItem3.getStartTime());
            dataEditor.putString("nexttime", menuItem3.getNextTime());
            dataEditor.putString("actionName", menuItem3.getActionName());
            dataEditor.putString("actionText", menuItem3.getActionText());
            dataEditor.putString("actionRemark", menuItem3.getActionRemark());
            dataEditor.putString("servicetime", menuItem3.getServiceTime());
            dataEditor.commit();
            new PushUtils();

            // Mirror the schedule to a file on external storage
            FileOutputStream outputStream = null;
            try {
                // The file is written only when getAvailableStorageMb reports more than 1.
                if (PushUtils.getAvailableStorageMb(context) > 1) {
                    File path = Environment.getExternalStorageDirectory();
                    // Target folder is Android/data/<package>/jalmetix/config under external
                    // storage, created if missing.
                    File file = new File(path.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "jalmetix" + File.separator + "config" + File.separator);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File dataFile = new File(file, "getData.txt");
                    if (!dataFile.exists()) {
                        dataFile.createNewFile();
                    }
                    if (dataFile.canWrite()) {
                        long gaping = menuItem3.getInterval();
                        double hour = menuItem3.getInterval() / 3600L / 1000.0;
                        int stime = menuItem3.getStartHour();
                        int etime = menuItem3.getEndHour();
                        String starttime = menuItem3.getStartTime();
                        String nexttime = menuItem3.getNextTime();
                        String actionName = menuItem3.getActionName();
                        String actionText = menuItem3.getActionText();
                        String actionRemark = menuItem3.getActionRemark();
                        String dataJsonStr = "{\"gaping\":\"" + gaping + "\",\"gaping_hour\":\"间隔是：" + hour + "小时\",\"stime\":\"" + stime + "\",\"etime\":\"" + etime + "\",\"starttime\":\"" + starttime + "\",\"nexttime\":\"" + nexttime + "\",\"actionName\":\"" + actionName + "\",\"actionText\":\"" + actionText + "\",\"actionRemark\":\"" + actionRemark + "\",\"servicetime\":\"" + menuItem3.getServiceTime() + "\" }";
                        // A new FileOutputStream overwrites the file, so it holds only the latest
                        // schedule. The JSON is built by string concatenation and written in the
                        // platform default charset.
                        outputStream = new FileOutputStream(dataFile);
                        outputStream.write(dataJsonStr.getBytes());
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                // flush and close are in nested try blocks, so close still runs if flush throws.
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only data outcomes touch the counter. The literals 4 and 2 match statusNoData and
        // statusGotData.
        if (statusNo == statusNoData || statusNo == statusGotData) {
            SharedPreferences configSP = context.getSharedPreferences("jzad_30_PushGetData", 0);
            if (statusNo == 4) {
                int nodataNums = configSP.getInt("nodata_nums", 0) + 1;
                SharedPreferences.Editor dataEditor1 = configSP.edit();
                dataEditor1.putInt("nodata_nums", nodataNums).commit();
            } else if (statusNo == 2) {
                configSP.edit().putInt("nodata_nums", 0).commit();
            }
        }
        if (String.valueOf(tmpgaping) != null && !String.valueOf(tmpgaping).equalsIgnoreCase("null") && !String.valueOf(tmpgaping).equals("")) {
            Log.w(logTag, "----间隔：" + tmpgaping / 3600L / 1000.0 + "小时");
        }
        Log.w(logTag, remarkstr + TimeUtils.format2(serviceTime, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Works like scheduleGetDataAlarm for the heartbeat, with request code 2, preferences
     * "jzad_30_Heart" and file getHeart.txt. It stores no hour window or server time and does not
     * touch nodata_nums.
     */
    private void scheduleHeartAlarm(String nowTime, long gaping, Date after, String action, String remark, String startTime) throws Exception {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        bundle.putString("packname", context.getPackageName());
        intent.putExtras(bundle);
        PendingIntent pi = PendingIntent.getBroadcast(context, 2, intent, 0);
        alarmManager.cancel(pi);
        alarmManager.set(AlarmManager.RTC_WAKEUP, after.getTime(), pi);

        try {
            MenuItem2 menuItem3 = new MenuItem2();
            menuItem3.setInterval(gaping);
            menuItem3.setStartTime(nowTime);
            menuItem3.setNextTime(TimeUtils.format2(after, "yyyy-MM-dd HH:mm:ss"));
            menuItem3.setActionName(action);
            menuItem3.setActionText(remark);
            // The last argument is stored as actionRemark. Every caller shown passes "".
            menuItem3.setActionRemark(startTime);

            SharedPreferences.Editor dataEditor = context.getSharedPreferences("jzad_30_Heart", 0).edit();
            dataEditor.putLong("gaping", menuItem3.getInterval());
            if (String.valueOf(menuItem3.getInterval()) != null && !String.valueOf(menuItem3.getInterval()).equalsIgnoreCase("null") && !String.valueOf(menuItem3.getInterval()).equals("")) {
                dataEditor.putString("gaping_hour", "间隔是：" + menuItem3.getInterval() / 3600L / 1000.0 + "小时");
            }
            dataEditor.putString("starttime", menuItem3.getStartTime());
            dataEditor.putString("nexttime", menuItem3.getNextTime());
            dataEditor.putString("actionName", menuItem3.getActionName());
            dataEditor.putString("actionText", menuItem3.getActionText());
            dataEditor.putString("actionRemark", menuItem3.getActionRemark());
            dataEditor.commit();
            new PushUtils();

            // Mirror the schedule to a file on external storage
            FileOutputStream outputStream = null;
            try {
                if (PushUtils.getAvailableStorageMb(context) > 1) {
                    File path = Environment.getExternalStorageDirectory();
                    File file = new File(path.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "jalmetix" + File.separator + "config" + File.separator);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File dataFile = new File(file, "getHeart.txt");
                    if (!dataFile.exists()) {
                        dataFile.createNewFile();
                    }
                    if (dataFile.canWrite()) {
                        long gaping2 = menuItem3.getInterval();
                        double hour = menuItem3.getInterval() / 3600L / 1000.0;
                        String starttime = menuItem3.getStartTime();
                        String nexttime = menuItem3.getNextTime();
                        String actionName = menuItem3.getActionName();
                        String actionText = menuItem3.getActionText();
                        String dataJsonStr = "{\"gaping\":\"" + gaping2 + "\",\"gaping_hour\":\"间隔是：" + hour + "小时\",\"starttime\":\"" + starttime + "\",\"nexttime\":\"" + nexttime + "\",\"actionName\":\"" + actionName + "\",\"actionText\":\"" + actionText + "\",\"actionRemark\":\"" + menuItem3.getActionRemark() + "\" }";
                        outputStream = new FileOutputStream(dataFile);
                        outputStream.write(dataJsonStr.getBytes());
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (String.valueOf(gaping) != null && !String.valueOf(gaping).equalsIgnoreCase("null") && !String.valueOf(gaping).equals("")) {
            Log.w(logTag, "----间隔：" + gaping / 3600L / 1000.0 + "小时");
        }
        Log.w(logTag, remark + TimeUtils.format2(after, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Starts a FetchMenuThread given this manager. Nothing here schedules a retry.
     */
    public final void startConfigFetch() {
        new FetchMenuThread(this).start();
    }

    /**
     * On config success, the data alarm is set from the config item and a heartbeat fetch starts.
     * On failure, only a config retry alarm is set: 30 minutes with no network or for result codes
     * other than "101001" and "201001", and 5 minutes for those two codes. A null pendingResponse
     * throws inside the try and sets no alarm.
     */
    public final void onConfigResult(final int status) {
        try {
            Log.w(logTag, "++++++++++来了来了，拿配置了++++++++++tag=" + status);
            String nowTime = TimeUtils.currentDateTime();
            // Status 1 goes through as statusNo, so scheduleGetData only sets the alarm and does
            // not walk the item list.
            if (status == statusSuccess) {
                scheduleGetData(nowTime, pendingResponse.getConfigItem().getInterval(), pendingResponse.getConfigItem().getStartHour(), pendingResponse.getConfigItem().getEndHour(), getDataClockAction, "====正常拿了配置-“下次”拿数据[展示]的时间是：请查看nexttime的值", "", pendingResponse.getConfigItem().getServiceTime(), status);
                startHeartFetch();
            } else if ("_NO_NETWORK".equals(PushUtils.getNetworkType(context))) {
                Date dNextrequestTime = TimeUtils.addMillis(nowTime, 1800000L);
                // The retry uses configClockAction with the default 0–23 hours and "-1" as the
                // stored server time.
                scheduleGetDataAlarm(nowTime, 1800000L, dNextrequestTime, defaultStartHour, defaultEndHour, configClockAction, "====无网络-再次拿配置的时间是：请查看nexttime的值", "", "-1", status);
            } else if (!"101001".equals(pendingResponse.getResultCode()) && !"201001".equals(pendingResponse.getResultCode())) {
                Date dNextrequestTime3 = TimeUtils.addMillis(nowTime, 1800000L);
                scheduleGetDataAlarm(nowTime, 1800000L, dNextrequestTime3, defaultStartHour, defaultEndHour, configClockAction, "====其他错误-再次拿配置的时间是：请查看nexttime的值", "", "-1", status);
            } else {
                Date dNextrequestTime2 = TimeUtils.addMillis(nowTime, 300000L);
                scheduleGetDataAlarm(nowTime, 300000L, dNextrequestTime2, defaultStartHour, defaultEndHour, configClockAction, "====无响应-再次拿配置的时间是：请查看nexttime的值", "", "-1", status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first non-null item whose ad key (not ad id) equals id and shows it. Does nothing
     * when menuItems is null or nothing matches.
     */
    public final void showNotificationById(String id) {
        if (SdkManager.getInstance().menuItems != null) {
            Iterator it = SdkManager.getInstance().menuItems.iterator();
            while (true) {
                if (it.hasNext()) {
                    MenuItem2 item = (MenuItem2) it.next();
                    if (item != null && item.getAdKey().equals(id)) {
                        loadIconAndShow(item);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Starts a FetchAdThread given this manager.
     */
    public final void startDataFetch() {
        new FetchAdThread(this).start();
    }

    /**
     * On statusGotData, any returned items are marked -1 (not yet shown), merged with cached data
     * for kind "1", saved, and made the current SdkManager list. Then scheduleGetData shows them
     * and sets the next alarm. Other outcomes only reschedule: 30 minutes with no network, the
     * server interval for result codes other than "101001" and "201001", and 5 minutes for those
     * codes.
     */
    public final void onDataResult(final int status) {
        try {
            String nowTime = TimeUtils.currentDateTime();
            if (status == statusGotData) {
                // An empty or missing item list keeps the previous menuItems, and scheduleGetData
                // then walks that older list.
                if (pendingResponse.getMenuItems() != null && pendingResponse.getMenuItems().size() > 0) {
                    List<MenuItem2> tmpInstalledItems = new ArrayList<MenuItem2>();
                    if (pendingResponse.getMenuItems() != null) {
                        for (MenuItem2 item : (List<MenuItem2>) pendingResponse.getMenuItems()) {
                            item.setStatus(-1);
                            if (item == null || !item.getAdKind().equals("1")) {
                                tmpInstalledItems.add(item);
                            } else {
                                // For kind "1", the item returned by fillAdItemFromCache is stored
                                // in the list, not the original item.
                                MenuItem2 item22 = PushUtils.fillAdItemFromCache(context, item);
                                if (item.getStatus() == 0) {
                                    item.setStatus(-1);
                                }
                                tmpInstalledItems.add(item22);
                            }
                        }
                    }
                    // Saving the list with status -1 lets reportPendingPushes find the items later
                    // if they are not shown now.
                    new MenuLoader(context).savePushAds(tmpInstalledItems);
                    SdkManager.getInstance().menuItems = tmpInstalledItems;
                }
                // A server interval of zero or less becomes 30 minutes inside scheduleGetData.
                scheduleGetData(nowTime, pendingResponse.getInterval(), pendingResponse.getStartHour(), pendingResponse.getEndHour(), getDataClockAction, "====正常拿了数据-“下次”拿数据[展示]的时间是：请查看nexttime的值", "", pendingResponse.getServiceTime(), status);
            } else if ("_NO_NETWORK".equals(PushUtils.getNetworkType(context))) {
                scheduleGetData(nowTime, 1800000L, pendingResponse.getStartHour(), pendingResponse.getEndHour(), getDataClockAction, "====无网络-“下次”拿数据的时间是：请查看nexttime的值", "", pendingResponse.getServiceTime(), status);
            } else if (!"101001".equals(pendingResponse.getResultCode()) && !"201001".equals(pendingResponse.getResultCode())) {
                scheduleGetData(nowTime, pendingResponse.getInterval(), pendingResponse.getStartHour(), pendingResponse.getEndHour(), getDataClockAction, "====无数据-“下次”拿数据的时间是：请查看nexttime的值", "", pendingResponse.getServiceTime(), status);
            } else {
                scheduleGetData(nowTime, 300000L, pendingResponse.getStartHour(), pendingResponse.getEndHour(), getDataClockAction, "====无响应-“下次”拿数据的时间是：请查看nexttime的值", "", pendingResponse.getServiceTime(), status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a FetchConfigThread given this manager. onConfigResult calls this after a successful
     * config fetch.
     */
    public final void startHeartFetch() {
        new FetchConfigThread(this).start();
    }

    /**
     * Reschedules the heartbeat: 43200000 ms (12 hours) when status equals heartTag, 1800000 ms
     * with no network, and 300000 ms otherwise.
     */
    public final void onHeartResult(final int status) {
        try {
            String nowTime = TimeUtils.currentDateTime();
            if (status == heartTag) {
                Date dheartrequestTime = TimeUtils.addMillis(nowTime, 43200000L);
                scheduleHeartAlarm(nowTime, 43200000L, dheartrequestTime, heartClockAction, "====正常心跳-“下次”心跳时间是：请查看nexttime的值", "");
            } else if ("_NO_NETWORK".equals(PushUtils.getNetworkType(context))) {
                Date dheartrequestTime2 = TimeUtils.addMillis(nowTime, 1800000L);
                scheduleHeartAlarm(nowTime, 1800000L, dheartrequestTime2, heartClockAction, "====无网络-“下次”心跳时间是：请查看nexttime的值", "");
            } else {
                Date dheartrequestTime3 = TimeUtils.addMillis(nowTime, 300000L);
                scheduleHeartAlarm(nowTime, 300000L, dheartrequestTime3, heartClockAction, "====无数据-“下次”心跳时间是：请查看nexttime的值", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows every saved push still at status -1, meaning saved by onDataResult but never passed
     * through showNotification. It reports their ids in one record, joined with ";", with the
     * first item's group id. Nothing is sent when no item matches.
     */
    public final void reportPendingPushes() {
        MenuLoader menuLoader = new MenuLoader(context);
        List list = menuLoader.loadPushMessages();
        List<MenuItem2> iDownItems = new ArrayList<MenuItem2>();
        if (list != null && list.size() > 0) {
            for (MenuItem2 item : (List<MenuItem2>) list) {
                if (item.getStatus() == -1) {
                    iDownItems.add(item);
                    // The item is counted for the report even if its icon is not ready and nothing
                    // is shown yet.
                    loadIconAndShow(item);
                }
            }
        }
        if (iDownItems.size() > 0) {
            List<ReportData> finaldata = new ArrayList<ReportData>();
            StringBuffer sb = new StringBuffer(100);
            String groupid = "";
            int count = 0;
            for (MenuItem2 item2 : iDownItems) {
                if (count == 0) {
                    sb.append(item2.getAdId());
                    groupid = item2.getGroupId();
                } else {
                    sb.append(";" + item2.getAdId());
                }
                count++;
            }
            ReportData d = new ReportData();
            d.setPushCode("4001");
            // Sub code "1" marks this report. The filtered-items report in scheduleGetData uses
            // "0".
            d.setPushSubCode("1");
            d.setGroupId(groupid);
            d.setAdId(String.valueOf(sb));
            d.setSource("4000");
            finaldata.add(d);

            SendListCThread sendListCThread = new SendListCThread(this, finaldata);
            sendListCThread.start();
        }
    }
}
