/*
 * Sets up an ad and store SDK and keeps its ids in sync. The constructor starts a background init
 * thread. `initialize` may start a first-view loading thread and always sets up the Universal
 * Image Loader singleton. The setters copy username, app id and channel id into `DownloadRegistry`
 * static fields. `saveConfig` writes these values to the "jzad_30_userLogin" preferences and, when
 * storage allows, to a JSON file on external storage. `installShortcut` reads the same
 * preferences: with no stored appid it broadcasts a shortcut removal, otherwise it adds a launcher
 * shortcut at most once per app version name.
 */
package com.jalmetix.common.setup;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.jalmetix.appshop.views.JZADTabActivity;
import com.jalmetix.ads.BackgroundInitThread;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.FirstViewLoadThread;
import com.jalmetix.ads.PushConfig;
import com.jalmetix.ads.PushUtils;
import com.jalmetix.ads.SdkManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.LargestLimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public final class AppSetup {
    private String appCode;
    private String packageName;
    private String appVersion;

    /**
     * Static gate for installShortcut; while false that method returns at once without reading
     * preferences or sending any broadcast.
     */
    private static boolean shortcutEnabled = false;
    private Context context;
    private String username;
    private String appId;
    /**
     * Defaults to "0", so saveConfig stores "0" under "channelid" when setChannelId was never
     * called.
     */
    private String channelId = "0";

    /**
     * The background thread gets this instance and starts right away, so it runs alongside
     * whatever the caller does after construction.
     */
    public AppSetup(Context context) {
        this.context = context;
        SdkManager.getInstance().getClass();
        startBackgroundInit(this.context);
    }

    public static Context getContext(AppSetup appSetup) {
        return appSetup.context;
    }

    /** Returns the authority of the first installed provider guarded by the given permission. */
    private static String findProviderAuthority(Context context, String permission) {
        // Returns null for a null permission, a null package list, or no match; otherwise the
        // first provider, in package-list order, whose read or write permission equals the
        // argument.
        if (permission == null) {
            return null;
        }
        // Flag 8 is PackageManager.GET_PROVIDERS; without it packageInfo.providers would not be
        // filled in.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(8);
        if (installedPackages != null) {
            for (PackageInfo packageInfo : installedPackages) {
                if (packageInfo.providers != null) {
                    for (ProviderInfo providerInfo : packageInfo.providers) {
                        // The read permission is checked before the write permission, but both
                        // lead to the same authority, so the order only matters across different
                        // providers.
                        if (permission.equals(providerInfo.readPermission)) {
                            return providerInfo.authority;
                        }
                        if (permission.equals(providerInfo.writePermission)) {
                            return providerInfo.authority;
                        }
                    }
                }
            }
            return null;
        }
        return null;
    }

    public static void clearShortcutFlag() {
        shortcutEnabled = false;
    }

    public static void installShortcut(Context context) {
        if (shortcutEnabled) {
            SdkManager.getInstance().getClass();
            SdkManager.getInstance().getClass();
            SharedPreferences sharedPreferences = context.getSharedPreferences("jzad_30_userLogin", 0);
            SdkManager.getInstance().getClass();
            boolean skipInstall;
            // A missing key reads as "", so an empty or never-saved appid takes this branch. It
            // sends an uninstall broadcast whose name and target intent match the install
            // broadcast below, so the launcher can find the shortcut it removes.
            if (sharedPreferences.getString("appid", "").length() == 0) {
                Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
                SdkManager.getInstance().getClass();
                intent.putExtra("android.intent.extra.shortcut.NAME", "Demo Store");
                Intent intent2 = new Intent(context, JZADTabActivity.class);
                intent2.setAction("android.intent.action.MAIN");
                intent2.addCategory("android.intent.category.LAUNCHER");
                SdkManager.getInstance().getClass();
                intent2.putExtra("fromShortcut", true);
                intent.putExtra("android.intent.extra.shortcut.INTENT", intent2);
                context.sendBroadcast(intent);
                skipInstall = true;
            } else {
                new PushUtils();
                // Looks up whichever installed launcher guards its settings with this permission,
                // so its favorites table can be checked for an existing shortcut.
                String authority = findProviderAuthority(context, "com.android.launcher.permission.READ_SETTINGS");
                if (authority == null || authority.length() == 0) {
                    // fall back to the stock launcher's settings provider
                    authority = Build.VERSION.SDK_INT < 8 ? "com.android.launcher.settings" : "com.android.launcher2.settings";
                }
                SdkManager.getInstance().getClass();
                String uriStr = "content://" + authority + "/favorites?notify=true";
                SdkManager.getInstance().getClass();
                Uri uri = Uri.parse(uriStr);
                skipInstall = false;
                // Any favorites row titled "Demo Store" marks the shortcut as present. A null
                // cursor leaves skipInstall false, so the install goes ahead.
                Cursor cursor = context.getContentResolver().query(uri, new String[]{"title", "iconResource"}, "title=?", new String[]{"Demo Store"}, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        skipInstall = true;
                        cursor.close();
                    } else {
                        cursor.close();
                    }
                }
                if (!skipInstall) {
                    SdkManager.getInstance().getClass();
                    SharedPreferences sharedPreferences2 = context.getSharedPreferences("jzad_30_userLogin", 0);
                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    new PushUtils();
                    String versionName = PushUtils.getAppVersionName(context);
                    SdkManager.getInstance().getClass();
                    // Limits installs to one per version name. For example, with "1.0" stored and
                    // "1.1" current, it commits "1.1" and installs; the next call under "1.1"
                    // finds them equal and skips. The version is committed before the broadcast is
                    // sent.
                    if (!sharedPreferences2.getString("shortcut_version", "").equals(versionName)) {
                        SdkManager.getInstance().getClass();
                        edit.putString("shortcut_version", versionName).commit();
                    } else {
                        skipInstall = true;
                    }
                }
            }
            if (!skipInstall) {
                Intent intent3 = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                SdkManager.getInstance().getClass();
                intent3.putExtra("android.intent.extra.shortcut.NAME", "Demo Store");
                // Asks the launcher not to add a second shortcut with the same name and intent.
                intent3.putExtra("duplicate", false);
                Intent intent4 = new Intent(context, JZADTabActivity.class);
                intent4.setAction("android.intent.action.MAIN");
                intent4.addCategory("android.intent.category.LAUNCHER");
                SdkManager.getInstance().getClass();
                intent4.putExtra("fromShortcut", true);
                intent3.putExtra("android.intent.extra.shortcut.INTENT", intent4);
                new PushUtils();
                SdkManager.getInstance().getClass();
                // The icon resource id is looked up by drawable name through PushUtils, not from
                // the R class.
                intent3.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(context, PushUtils.getDrawableResId(context, "jzad_30_logo")));
                context.sendBroadcast(intent3);
            }
        }
    }

    private void startBackgroundInit(Context context) {
        new BackgroundInitThread(this, context).start();
    }

    /**
     * Preferences are read through the constructor's context, but the image loader configuration
     * and cache directory use the context passed in here.
     */
    public final void initialize(Context context) {
        String shouldLoad;
        new PushUtils();
        Context appContext = this.context;
        SdkManager.getInstance().getClass();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("jzad_30_userLogin", 0);
        SdkManager.getInstance().getClass();
        // On WiFi the first view always loads. On other networks it loads only when
        // firstview_datasize is 0, which includes a missing key.
        if ("_WIFI_NETWORK".equals(PushUtils.getNetworkType(this.context))) {
            shouldLoad = "1";
        } else {
            SdkManager.getInstance().getClass();
            shouldLoad = sharedPreferences.getInt("firstview_datasize", 0) == 0 ? "1" : "0";
        }
        if (shouldLoad.equals("1")) {
            new FirstViewLoadThread(this, sharedPreferences).start();
        }
        // Uses a 0 ms fade-in, RGB_565 bitmaps (2 bytes per pixel), memory and disc caching, and
        // exact scaling to the target view size.
        DisplayImageOptions build = new DisplayImageOptions.Builder().cacheOnDisc(true).displayer(new FadeInBitmapDisplayer(0)).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).build();
        // Sizes are in bytes: 10485760 is 10 MiB and 16777216 is 16 MiB. The builder receives two
        // memory caches in a row, and five loader threads.
        ImageLoaderConfiguration.Builder defaultDisplayImageOptions = new ImageLoaderConfiguration.Builder(context).memoryCache(new LruMemoryCache(10485760)).memoryCacheSize(10485760).memoryCache(new LargestLimitedMemoryCache(16777216)).threadPoolSize(5).defaultDisplayImageOptions(build);
        new PushUtils();
        // Initialises the process-wide ImageLoader singleton with a disc cache of unlimited size
        // in the directory given by PushUtils.
        ImageLoader.getInstance().init(defaultDisplayImageOptions.discCache(new UnlimitedDiscCache(new File(PushUtils.getImageCacheDir(context)))).build());
    }

    /**
     * Copying the name into the static DownloadRegistry.userName lets other code read it without a
     * reference to this instance.
     */
    public final void setUsername(String username) {
        this.username = username;
        DownloadRegistry.userName = username;
    }

    /**
     * First writes every value to preferences with a synchronous commit. Fields never assigned in
     * this class are stored as null. Then it writes a smaller JSON copy to external storage.
     */
    public final void saveConfig(Context context) {
        SdkManager.getInstance().getClass();
        SharedPreferences.Editor edit = context.getSharedPreferences("jzad_30_userLogin", 0).edit();
        SdkManager.getInstance().getClass();
        edit.putString("username", this.username);
        SdkManager.getInstance().getClass();
        edit.putString("m", DownloadRegistry.m);
        SdkManager.getInstance().getClass();
        edit.putString("channelid", this.channelId);
        SdkManager.getInstance().getClass();
        edit.putString("appid", this.appId);
        SdkManager.getInstance().getClass();
        edit.putString("thisAppPackageName", this.packageName);
        SdkManager.getInstance().getClass();
        edit.putString("thisAppVersion", this.appVersion);
        SdkManager.getInstance().getClass();
        edit.putString("thisAppCode", this.appCode);
        edit.commit();
        new PushConfig();
        String savedUsername = this.username;
        String savedM = DownloadRegistry.m;
        String savedChannelId = this.channelId;
        String savedAppId = this.appId;
        new PushUtils();
        FileOutputStream stream = null;
        try {
            // The file is written only when PushUtils.getAvailableStorageMb reports more than 1.
            if (PushUtils.getAvailableStorageMb(context) > 1) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // Builds the path Android/data/<package>/jalmetix/config/ under the external
                // storage root; mkdirs creates any missing parent folders.
                File configDir = new File(externalStorageDirectory.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "jalmetix" + File.separator + "config" + File.separator);
                if (!configDir.exists()) {
                    configDir.mkdirs();
                }
                File configFile = new File(configDir, "config");
                if (!configFile.exists()) {
                    configFile.createNewFile();
                }
                if (configFile.canWrite()) {
                    SdkManager.getInstance().getClass();
                    SdkManager.getInstance().getClass();
                    SdkManager.getInstance().getClass();
                    SdkManager.getInstance().getClass();
                    // The JSON is built by plain string concatenation, so a null value is written
                    // as the text null inside quotes.
                    String json = "{\"username\":\"" + savedUsername + "\",\"m\":\"" + savedM + "\",\"channelid\":\"" + savedChannelId + "\",\"appid\":\"" + savedAppId + "\"}";
                    // Opening without append mode truncates the file, so each save replaces the
                    // previous contents.
                    stream = new FileOutputStream(configFile);
                    stream.write(json.getBytes());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    // Close is in a nested finally so the stream is still closed when flush
                    // throws.
                    stream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        SdkManager.getInstance().getClass();
    }

    /**
     * Setting an app id also sets DownloadRegistry.m to "2", and saveConfig then writes that value
     * under key "m".
     */
    public final void setAppId(String appId) {
        this.appId = appId;
        DownloadRegistry.appId = appId;
        DownloadRegistry.m = "2";
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
        // Mirrored into DownloadRegistry like the other setters, so the static copy always holds
        // the latest value set through this class.
        DownloadRegistry.channelId = channelId;
    }
}
