/*
 * Holds the push SDK's timing defaults and alarm action names and reads settings back from two
 * stores. readConfigValue pulls one key out of a JSON config file on external storage, and
 * loadPushData rebuilds a MenuItem2 schedule record from the "jzad_30_PushGetData" shared
 * preferences. Any key missing from the preferences is filled with a default.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:配置文件<br>
 */
public final class PushConfig {

	private String heartPrefsName = "jzad_30_Heart";
	private String pushDataPrefsName = "jzad_30_PushGetData";
	//INTERVAL
	private long retryIntervalMs = 60 * 1000L;		//60 seconds
	private long shortIntervalMs = 5 * 60 * 1000L;    //5 minutes
	private long gapIntervalMs = 30 * 60 * 1000L; 	//30 minutes
	private long heartIntervalMs = 30 * 60 * 1000L;   //30 minutes
	private long dataIntervalMs = 12 * 60 * 60 * 1000L;    //12 hours
	/**
	 * Alarm broadcast action names; getDataActionName is also the fallback actionName in
	 * loadPushData.
	 */
	private String getDataActionName = "com.jalmetix.jzadSDK.action.PUSHAD_GETDATA_CLOCK"; 
	private String heartActionName = "com.jalmetix.jzadSDK.action.PUSHAD_HEART_CLOCK";
	
	/**
	 * Returns the value of key from the JSON file Android/data/<package>/jalmetix/config/config on
	 * external storage. It returns "" when storage is not mounted or the file is missing or
	 * unreadable, and "0" on any parse or read error.
	 */
	public static String readConfigValue(Context context, String key) {		
		PushUtils helper = new PushUtils();
		FileInputStream bis2 = null;
		ByteArrayOutputStream bos2 = new ByteArrayOutputStream();
		String contentString = "";
		try {
			if (PushUtils.isExternalStorageMounted()) {
				File file1 = Environment.getExternalStorageDirectory();
				File file2 = new File(file1.getAbsolutePath() + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName() + File.separator + "jalmetix" + File.separator + "config" + File.separator + "config");
				if (file2.exists() && file2.canRead()) {
					bis2 = new FileInputStream(file2);
					// The file is copied in 1024-byte chunks until read returns -1, so the whole
					// file is held in memory before parsing.
					byte[] buffer2 = new byte[1024];
					int len2 = 0;
					synchronized (buffer2) {
						while ((len2 = bis2.read(buffer2)) != -1) {
							bos2.write(buffer2, 0, len2);
						}
					}
					//获取字符串
					contentString = bos2.toString(); // fileString
				}
				// key不存在时保留原内容
				if (StringUtils.isValid(contentString)) {
					// Text that is not a JSON object makes the constructor throw and gives "0";
					// getString turns a non-string value into text, so {"k":5} queried for "k"
					// gives "5", and {"a":"1"} queried for "b" gives back the whole text.
					try {
						JSONObject jsObject = new JSONObject(contentString);
						if (!jsObject.isNull(key)) {
							contentString = jsObject.getString(key);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						contentString = "0";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			contentString = "0";
		} finally {
			// Runs on every path, and the file stream is closed only if it was opened.
			try {
				bos2.flush();
				bos2.close();
				if (bis2 != null) {
					bis2.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return contentString;
		
	}
	
	/**
	 * Each field falls back to a default when absent: gap 30 minutes (1,800,000 ms), hours 0 to
	 * 23, start time now. Any exception makes the method return null instead of a record, so
	 * callers must check for null.
	 */
	public final MenuItem2 loadPushData(Context context) {
		
		MenuItem2 entry = new MenuItem2();
		try {
    		SharedPreferences preferences = context.getSharedPreferences("jzad_30_PushGetData", Context.MODE_PRIVATE);
    		long gaping = preferences.getLong("gaping", 30 * 60 * 1000L); // default is 30 minute
    		int stime = preferences.getInt("stime", 0); // default is 0
    		int etime = preferences.getInt("etime", 23); // default is 23
    		String starttime = preferences.getString("starttime", TimeUtils.currentDateTime());
        	// The default next time is built from the starttime read just above, 30 minutes later
        	// and formatted "yyyy-MM-dd HH:mm:ss", so these two reads must stay in this order.
        	String nexttime = preferences.getString("nexttime", TimeUtils.format2(TimeUtils.addMillis(starttime, 30 * 60 * 1000L), "yyyy-MM-dd HH:mm:ss") );
    		String actionName = preferences.getString("actionName", getDataActionName);
    		// The default actionText notes that the stored data was cleared, so a record carrying
    		// it had no saved actionText.
    		String actionText = preferences.getString("actionText", "数据被清除了-“下次”启动时间是：请查看nexttime的值");
    		String actionRemark = preferences.getString("actionRemark", "");
    		String servicetime = preferences.getString("servicetime", "");

    		entry.setGapTime(gaping);
    		entry.setStartHour(stime);
    		entry.setEndHour(etime);
    		entry.setStartTime(starttime);
    		entry.setNextTime(nexttime);
    		entry.setActionName(actionName);
    		entry.setActionText(actionText);
    		entry.setRemark(actionRemark);
    		entry.setServiceTime(servicetime);
        	
    	} catch(Exception e) {
    		e.printStackTrace();
    		entry = null;
    	}
		return entry;
	}
	
}
