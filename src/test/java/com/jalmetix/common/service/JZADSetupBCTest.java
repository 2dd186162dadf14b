package com.jalmetix.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.jalmetix.ads.MenuLoader;
import com.valdelix.stubs.server.StandInServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;

/** Install and uninstall of an app the store downloaded: reported to the stand-in and marked in the downloads. */
@RunWith(RobolectricTestRunner.class)
public class JZADSetupBCTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@Test
	public void installAndRemovalOfADownloadedAppAreReported() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = database(context);
		// the finished download of the data file's app 1002, as the downloader leaves it
		db.execSQL("insert into jzad_30_filedown(downpath,threadid,position,downloadsize,filesize,clicktype,reqid,adid,"
				+ "apppackagename,appname,menuid,setupstatus) values(?,0,0,5,5,'20','r1','1002','com.demo.blocks','Block Puzzle','2',1)",
				new Object[] {"http://service.adplatform.example/files/apk/1002.apk"});

		deliver(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.demo.blocks")));
		String installed = report("1002", "2");
		assertTrue(installed, installed.contains("\"adid\":\"1002\"") && installed.contains("\"clicktype\":\"20\""));
		assertEquals(2, setupStatus(db));
		// the download bars of the app now read "打开" (msgwhat 2)
		Intent open = null;
		for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.jalmetix.jzadSDK.action.DOWNLOAD".equals(sent.getAction())) open = sent;
		}
		assertEquals(2, open.getIntExtra("msgwhat", 0));

		deliver(context, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.demo.blocks")));
		assertTrue(report("1002", "4").contains("\"adid\":\"1002\""));
		assertEquals(4, setupStatus(db));
		db.close();
	}

	@Test
	public void aReportThePushServerMissesGoesWithTheNextPackageEvent() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = database(context);
		// a push ad's download (click type 4001): its reports go to the push server
		db.execSQL("insert into jzad_30_filedown(downpath,threadid,position,downloadsize,filesize,clicktype,reqid,adid,"
				+ "apppackagename,appname,menuid,setupstatus) values(?,0,0,5,5,'4001','r2','1004','com.demo.callbook','Free Call Book','4000',1)",
				new Object[] {"http://127.0.0.1:80/files/apk/1004.apk"});
		String host = System.getProperty(StandInServers.PUSH_HOST_PROPERTY);
		System.setProperty(StandInServers.PUSH_HOST_PROPERTY, "127.0.0.1:9");
		try {
			deliver(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.demo.callbook")));
			for (int i = 0; i < 100 && queued(db) == 0; i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setProperty(StandInServers.PUSH_HOST_PROPERTY, host);
		}
		assertEquals(1, queued(db));

		deliver(context, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.demo.callbook")));
		assertTrue(report("1004", "2").length() > 0);
		assertTrue(report("1004", "4").length() > 0);
		assertEquals(0, queued(db));
		db.close();
	}

	private static int queued(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("select count(*) from jzad_30_send_click_log where adid='1004'", null);
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	/**
	 * Hands a package broadcast to the receivers the manifest declares for it, as the platform
	 * does (Robolectric's own delivery leaves out filters with a data scheme).
	 */
	static void deliver(Context context, Intent intent) throws Exception {
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
		assertEquals(1, receivers.size());
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, intent);
	}

	/** The stand-in's latest click report with this status, waiting for it a while. */
	static String report(String adid, String status) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			List<Map<String, Object>> clicks = StandInServers.records("clicks");
			for (int j = clicks.size() - 1; j >= 0; j--) {
				String p = String.valueOf(clicks.get(j).get("p"));
				if (p.contains("\"adid\":\"" + adid + "\"") && p.contains("\"clickstatus\":\"" + status + "\"")) return p;
			}
			Thread.sleep(100);
		}
		return "";
	}

	static SQLiteDatabase database(Context context) {
		new MenuLoader(context).queryDownloadInfo("");
		return SQLiteDatabase.openDatabase(context.getDatabasePath("jzad_30_SDKDB.db").getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/** The download's install status (the report threads write it before they report). */
	private static int setupStatus(SQLiteDatabase db) {
		Cursor cursor = db.rawQuery("select setupstatus from jzad_30_filedown where adid='1002'", null);
		cursor.moveToFirst();
		int status = cursor.getInt(0);
		cursor.close();
		return status;
	}
}
