package com.jalmetix.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;

import com.jalmetix.appshop.views.JZAD30ViewActivity;
import com.jalmetix.appshop.views.JZADDetailActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The store SDK's helpers: resources by name (the SDK ships no R constants), network type,
 * sizes and number formats, the install/download state of listed apps, the screens it opens
 * and the reports it sends to the store server.
 */
public class PushUtils {

	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static View inflateLayout(Context context, String name) {
		return LayoutInflater.from(context).inflate(getResourceId(context, name, "layout"), null);
	}

	public static View findViewByName(Context context, String name, View root) {
		return root.findViewById(getResourceId(context, name, "id"));
	}

	public static int getDrawableResId(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}

	public static int getAnimResId(Context context, String name) {
		return getResourceId(context, name, "anim");
	}

	/** "_WIFI_NETWORK", "_3G_NETWORK", "_2G_NETWORK", "_CONN_NETWORK" (another link) or "_NO_NETWORK". */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "_NO_NETWORK";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "_WIFI_NETWORK";
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return "_2G_NETWORK";
			default:
				return "_3G_NETWORK";
			}
		}
		return "_CONN_NETWORK";
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** A width given in dp, in pixels of this screen. */
	public static int scaleWidth(Activity activity, float width) {
		return dpToPx(activity, width);
	}

	/** Normal image, and the second image while pressed, selected or focused. */
	public static StateListDrawable createSelectorDrawable(BitmapDrawable normal, BitmapDrawable selected) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, selected);
		drawable.addState(new int[] { android.R.attr.state_selected }, selected);
		drawable.addState(new int[] { android.R.attr.state_focused }, selected);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	/** The drawable normalId, and focusId while pressed, selected or focused. */
	public static StateListDrawable createFocusStateDrawable(Context context, int normalId, int focusId) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed }, context.getResources().getDrawable(focusId));
		drawable.addState(new int[] { android.R.attr.state_selected }, context.getResources().getDrawable(focusId));
		drawable.addState(new int[] { android.R.attr.state_focused }, context.getResources().getDrawable(focusId));
		drawable.addState(new int[] {}, context.getResources().getDrawable(normalId));
		return drawable;
	}

	/** The bitmap with rounded corners (an eighth of its width). */
	public static Bitmap toRoundedBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		float radius = bitmap.getWidth() / 8f;
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Free space of external storage in MB, 0 when it is not mounted. */
	public static int getAvailableStorageMb(Context context) {
		if (!isExternalStorageMounted()) {
			return 0;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return (int) (stat.getAvailableBytes() / (1024L * 1024L));
	}

	/** Folder of the cached images, ending with a separator. */
	public static String getImageCacheDir(Context context) {
		File dir = new File(Environment.getExternalStorageDirectory(), SdkManager.getInstance().imagesDir);
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	public static String getCacheDir(Activity activity) {
		return getImageCacheDir(activity);
	}

	/** Bytes as "1.5M" or "300K"; text that is no number is returned as it is. */
	public static String formatFileSize(String size) {
		if (size == null || !size.trim().matches("\\d+")) {
			return size == null ? "" : size;
		}
		long bytes = Long.parseLong(size.trim());
		DecimalFormat format = new DecimalFormat("0.0");
		if (bytes >= 1024L * 1024L) {
			return format.format(bytes / (1024.0 * 1024.0)) + "M";
		}
		return format.format(bytes / 1024.0) + "K";
	}

	/** Counts from ten thousand on as "1.2万"; text that is no number is returned as it is. */
	public static String formatInstallCount(String count) {
		if (count == null || !count.trim().matches("\\d+")) {
			return count == null ? "" : count;
		}
		long n = Long.parseLong(count.trim());
		if (n >= 10000L) {
			return new DecimalFormat("0.#").format(n / 10000.0) + "\u4e07";
		}
		return String.valueOf(n);
	}

	/** A star value in tenths (40 = 4 stars) as a rating between 0 and 5; 0 for text that is no number. */
	public static float parseRating(String rating) {
		try {
			float value = Float.parseFloat(rating.trim()) / 10f;
			return Math.max(0f, Math.min(5f, value));
		} catch (Exception e) {
			return 0f;
		}
	}

	/** The file name a download URL is saved under. */
	public static String getApkFileName(String url) {
		if (url == null) {
			return null;
		}
		String name = url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		if (query >= 0) {
			name = name.substring(0, query);
		}
		if (name.length() == 0 || !name.toLowerCase().endsWith(".apk")) {
			name = HashUtils.hash(url) + ".apk";
		}
		return name;
	}

	public static String getPackageNameFromApk(Context context, String path) {
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
		return info == null ? null : info.packageName;
	}

	/** The app id AppSetup saved, else the SDK's default one. */
	public static String getAppId(Context context) {
		String appId = context.getSharedPreferences("jzad_30_userLogin", 0).getString("appid", "");
		if (StringUtils.isUsable(appId)) {
			return appId;
		}
		return StringUtils.isUsable(DownloadRegistry.appId) ? DownloadRegistry.appId : "23450000";
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getOsSdkVersion(Context context) {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/** Four random digits that make a share id unique within the second. */
	public static String sidSuffix() {
		return String.valueOf(1000 + new Random().nextInt(9000));
	}

	/**
	 * Sets the item's state as the lists show it: 2 installed, 3 installed in an older version
	 * (update), 1 downloading, 4 downloaded, 0 none; with the progress of a running download.
	 */
	public static MenuItem2 fillAdItemFromCache(Context context, MenuItem2 item) {
		if (item == null) {
			return null;
		}
		int state = 0;
		PackageInfo installed = null;
		if (StringUtils.isUsable(item.getAppPackageName())) {
			try {
				installed = context.getPackageManager().getPackageInfo(item.getAppPackageName(), 0);
			} catch (Exception e) {
				installed = null;
			}
		}
		DownloadState download = item.getAppLink() == null ? null : DownloadRegistry.downloadStates.get(item.getAppLink());
		if (installed != null) {
			state = installed.versionCode < item.getAppCode() ? 3 : 2;
		} else if (download != null) {
			state = 1;
			item.setDownloadSize(download.getProgress());
			item.setFileSize(download.getMaxProgress());
		} else if (item.getAppLink() != null
				&& new ApkFileLocator(context).getApkFile(getApkFileName(item.getAppLink())).isFile()) {
			state = 4;
		}
		item.setSetupStatus(state);
		return item;
	}

	/** The items, each with its state filled in (fillAdItemFromCache), as a new list. */
	public static List fillAdItems(Context context, List items, String fromView) {
		List result = new ArrayList();
		if (items != null) {
			for (Object item : items) {
				// an item of a reply that names no menu (search, subject lists) belongs to the page
				// that lists it: the download tables keep it under that id
				if (((MenuItem2) item).getMenuId() == null) {
					((MenuItem2) item).setMenuId(fromView);
				}
				result.add(fillAdItemFromCache(context, (MenuItem2) item));
			}
		}
		return result;
	}

	/**
	 * The items of one menu, each with its state filled in. Items of a reply that names no menu
	 * (the store's first page) are taken as the menu's and get its id.
	 */
	public static List filterByMenu(Context context, List items, String menuId) {
		List result = new ArrayList();
		if (items != null) {
			for (Object o : items) {
				MenuItem2 item = (MenuItem2) o;
				if (item == null) {
					continue;
				}
				if (item.getMenuId() == null) {
					item.setMenuId(menuId);
				}
				if (menuId == null || menuId.equals(item.getMenuId())) {
					result.add(fillAdItemFromCache(context, item));
				}
			}
		}
		return result;
	}

	/** Opens the detail page of an ad; fromView is the page code its reports carry. */
	public static void openDetailActivity(Activity activity, MenuItem2 item, String fromView) {
		ClickState.getInstance().detailItem = item;
		ClickState.getInstance().pageCode = fromView;
		activity.startActivity(new Intent(activity, JZADDetailActivity.class));
	}

	/** Opens one page of JZAD30ViewActivity: "24".."32", "comment", "reComment", "bigimg". */
	public static void openAdActivity(Activity activity, String pageType) {
		ClickState.getInstance().pageType = pageType;
		Intent intent = new Intent(activity, JZAD30ViewActivity.class);
		intent.putExtra("fromView", pageType);
		activity.startActivity(intent);
	}

	/** Opens the list of one keyword (subject) in JZAD30ViewActivity. */
	public static void openViewActivity(Activity activity, String fromView, String keyId, String keywords, String menuId) {
		ClickState.getInstance().pageType = fromView;
		Intent intent = new Intent(activity, JZAD30ViewActivity.class);
		intent.putExtra("fromView", fromView);
		intent.putExtra("keyid", keyId);
		intent.putExtra("keywords", keywords);
		intent.putExtra("menuid", menuId);
		activity.startActivity(intent);
	}

	/** Shows the items' images full screen (page "bigimg"), starting at index. */
	public static void openBigImage(Activity activity, int index, List items) {
		SdkManager.getInstance().imageList = items;
		SdkManager.getInstance().imageIndex = index;
		openAdActivity(activity, "bigimg");
	}

	/**
	 * Click report (rpt/clickRpt.do); runs on the calling thread. A report the server did not take
	 * waits in jzad_30_send_click_log for the next send (SetupThread).
	 */
	public static void fetchAds(Context context, List records) {
		MenuResponse reply = null;
		try {
			reply = AdResponseParser.reportClickAd(AdSourceFactory.create(context).encryptList(context, records));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (reply == null || !"100".equals(reply.getCode())) {
			new MenuLoader(context).insertClickLogs(records);
		}
	}

	/**
	 * Show report (rpt/showRpt.do); runs on the calling thread. A report the server did not take
	 * waits in jzad_30_send_show_log for the next send (SetupThread).
	 */
	public static void fetchAdsBatch(Context context, List records) {
		MenuResponse reply = null;
		try {
			reply = AdResponseParser.reportShowAd(AdSourceFactory.create(context).encodeRecords(context, records));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (reply == null || !"100".equals(reply.getCode())) {
			new MenuLoader(context).insertShowLogs(records);
		}
	}

	/** Favourite added or removed (ads/adStowOperate.do); runs on the calling thread. */
	public static void reportLogs(Context context, List records) {
		try {
			AdResponseParser.reportStoreAd(AdSourceFactory.create(context).sessionForList(context, records));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Share report (share2/addShare.do); runs on the calling thread. */
	public static void sendShareLogs(Context context, List records) {
		try {
			AdResponseParser.reportShareAd(AdSourceFactory.create(context).signList(context, records));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Feedback (feedback/addFeedback.do); the reply, or null when it could not be sent. */
	public static MenuResponse reportClicks(Activity activity, List records) {
		try {
			return AdResponseParser.reportFeedback(AdSourceFactory.create(activity).decryptList(activity, records));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
