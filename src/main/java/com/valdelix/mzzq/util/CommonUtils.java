package com.valdelix.mzzq.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.MessageDao;
import com.valdelix.mzzq.data.TaskRecord2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared helpers: string checks, phone numbers, dates, device facts, bitmaps and small files.
 */
public final class CommonUtils {

	private static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
	private static final Pattern UNICODE_ESCAPE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");

	// ---- strings

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isNumeric(String s) {
		return s != null && s.matches("[0-9]+");
	}

	public static boolean containsChinese(String s) {
		return s != null && CHINESE.matcher(s).find();
	}

	/** Letters, digits and Chinese characters only (account names). */
	public static boolean isAlphanumericChinese(String s) {
		return s != null && s.matches("[a-zA-Z0-9\u4e00-\u9fa5]+");
	}

	public static String removeChinese(String s) {
		return s == null ? null : CHINESE.matcher(s).replaceAll("");
	}

	/** Lower-case hex md5 of the UTF-8 bytes. */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
			return "";
		}
	}

	/** Turns each \\uXXXX escape into its character. */
	public static String decodeUnicodeEscapes(String s) {
		if (s == null) {
			return null;
		}
		Matcher m = UNICODE_ESCAPE.matcher(s);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			char c = (char) Integer.parseInt(m.group(1), 16);
			m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf(c)));
		}
		m.appendTail(out);
		return out.toString();
	}

	public static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** The code's URLs are already absolute. */
	public static String getFullUrl(String url) {
		return url;
	}

	// ---- phone numbers

	/** Drops spaces, dashes and the +86 / 0086 country prefix. */
	public static String normalizePhoneNumber(String number) {
		if (number == null) {
			return null;
		}
		String n = number.replaceAll("[\\s-]", "");
		if (n.startsWith("+86")) {
			n = n.substring(3);
		} else if (n.startsWith("0086")) {
			n = n.substring(4);
		}
		return n;
	}

	/** 13812345678 -> 138****5678 */
	public static String maskPhoneNumber(String number) {
		if (number == null || number.length() < 7) {
			return number;
		}
		return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
	}

	/** Short service and hot-line numbers (110, 10086, 95555, 400/800 lines), not callable back. */
	public static boolean isServiceNumber(String number) {
		if (isEmpty(number)) {
			return false;
		}
		return number.length() <= 5 || number.startsWith("400") || number.startsWith("800")
				|| (number.startsWith("1") && number.length() < 11);
	}

	// ---- time

	public static String getTimestampString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** The day of the date, yyyy-MM-dd. */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	public static String formatDate(Long millis, String pattern) {
		if (millis == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/** Today HH:mm, yesterday "昨天 HH:mm", this year MM-dd, else yyyy-MM-dd. */
	public static String formatRelativeTime(long millis) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(then.getTime());
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
			if (days == 0) {
				return time;
			}
			if (days == 1) {
				return "昨天 " + time;
			}
			return new SimpleDateFormat("MM-dd", Locale.CHINA).format(then.getTime());
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(then.getTime());
	}

	/** 65000 ms -> "1分5秒" */
	public static String formatDuration(long millis) {
		long seconds = millis / 1000;
		long hours = seconds / 3600;
		long minutes = (seconds % 3600) / 60;
		StringBuilder s = new StringBuilder();
		if (hours > 0) {
			s.append(hours).append("小时");
		}
		if (hours > 0 || minutes > 0) {
			s.append(minutes).append("分");
		}
		return s.append(seconds % 60).append("秒").toString();
	}

	/** Cost in yuan of a call: 0.1 per started minute. */
	public static String calculateCost(long millis, int type) {
		long minutes = (millis + 59999) / 60000;
		return String.format(Locale.US, "%.2f", minutes * 0.1);
	}

	// ---- device

	public static String getSubscriberId2(Object telephonyService) {
		try {
			return ((TelephonyManager) telephonyService).getSubscriberId();
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
			return null;
		}
	}

	public static String getDeviceId2(Object telephonyService) {
		try {
			return ((TelephonyManager) telephonyService).getDeviceId();
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
			return null;
		}
	}

	public static String getPhoneNumber(Object telephonyService) {
		try {
			return ((TelephonyManager) telephonyService).getLine1Number();
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
			return null;
		}
	}

	/** "mobile", "telecom" or "unicom" from the IMSI, else "". */
	public static String getOperatorName(Context context) {
		String imsi = getSubscriberId2(context.getSystemService(Context.TELEPHONY_SERVICE));
		if (imsi == null) {
			return "";
		}
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
			return "mobile";
		} else if (imsi.startsWith("46003")) {
			return "telecom";
		} else if (imsi.startsWith("46001")) {
			return "unicom";
		}
		return "";
	}

	/** The active network's type name, "wifi" or the mobile subtype (e.g. "edge"), or "". */
	public static String getNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info == null) {
				return "";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			String subtype = info.getSubtypeName();
			return isEmpty(subtype) ? info.getTypeName().toLowerCase(Locale.US) : subtype.toLowerCase(Locale.US);
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
			return "";
		}
	}

	private static PackageInfo getPackageInfo(Context context) throws Exception {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	}

	public static int getAppVersionCode(Context context) {
		try {
			return getPackageInfo(context).versionCode;
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
			return 0;
		}
	}

	public static String getAppVersionName(Context context) {
		try {
			return getPackageInfo(context).versionName;
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
			return "";
		}
	}

	/** The app's download page, shared with invitations. */
	public static String getStoragePath() {
		return AppConfig2.mobileBaseUrl;
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	// ---- bitmaps

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.BLACK);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// ---- other

	public static void saveObject(String path, Object object) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(new FileOutputStream(path));
			out.writeObject(object);
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/** The object saved at path, or null. */
	public static Object loadObject(String path) {
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(path));
			return in.readObject();
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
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

	/** Adds an unread system message (t_msmq type MessageDao.defaultType). */
	public static void insertSystemMessage(Context context, String content) {
		MessageDao dao = null;
		try {
			dao = new MessageDao(context);
			Integer lastId = dao.findLastId();
			long now = System.currentTimeMillis();
			TaskRecord2 msg = new TaskRecord2();
			msg.setType(lastId == null ? 1 : lastId + 1);
			msg.setTitle("系统消息");
			msg.setContent(content);
			msg.setSender("系统");
			msg.setCount(0);
			msg.setStatus(MessageDao.defaultType);
			msg.setStartTime(now);
			msg.setEndTime(now);
			dao.insert(msg);
		} catch (Exception e) {
			LogUtils2.logException(CommonUtils.class, e);
		} finally {
			if (dao != null) {
				dao.logClosing();
			}
		}
	}
}
