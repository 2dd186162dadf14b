package com.jalmetix.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.jalmetix.ads.MenuLoader;
import com.jalmetix.common.setup.AppSetup;
import com.jalmetix.push.views.JZADPushActivity;
import com.valdelix.stubs.server.StandInServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.Map;

/** The push engine joined to the SDK's start and its clocks, against the push server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JZADPushBCTest {
	private static final String ACTION = "com.jalmetix.jzadSDK.action.";

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@Test
	public void startFetchesThePushRuleWhichSchedulesTheDataClockAndTheHeartbeat() throws Exception {
		int heartbeats = StandInServers.records("heartbeats").size();
		Context context = RuntimeEnvironment.getApplication();
		new AppSetup(context);
		ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		for (int i = 0; i < 100 && (alarm(alarms, "PUSHAD_HEART_CLOCK") == null || alarm(alarms, "PUSHAD_GETDATA_CLOCK") == null); i++) {
			idle();
		}
		// the stand-in's rule: every 30 minutes; the heartbeat answered, the next one in 12 hours
		ShadowAlarmManager.ScheduledAlarm data = alarm(alarms, "PUSHAD_GETDATA_CLOCK");
		assertNotNull(data);
		assertTrue(Math.abs(data.getTriggerAtMs() - System.currentTimeMillis() - 1800000L) < 60000L);
		assertTrue(alarm(alarms, "PUSHAD_HEART_CLOCK").getTriggerAtMs() - System.currentTimeMillis() > 11 * 3600000L);
		assertTrue(StandInServers.records("heartbeats").size() > heartbeats);
		assertTrue(context.getSharedPreferences("jzad_30_userLogin", 0).getString("tid_push", "").length() > 0);
	}

	@Test
	public void dataClockPostsThePushAdsWhichOpenTheirPushPage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notices = fireDataClock(context);
		for (int i = 0; i < 100 && notices.size() < 2; i++) {
			idle();
		}
		// the data file's two push ads (flag p): stored, and each shown as a notification
		assertEquals(2, new MenuLoader(context).loadPushMessages().size());
		Notification notice = notices.getNotification(1004);
		assertNotNull(notice);
		assertEquals(2, notices.size());
		Intent open = Shadows.shadowOf(notice.contentIntent).getSavedIntent();
		assertEquals(JZADPushActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1004", open.getStringExtra("adid"));

		int clicks = StandInServers.records("clicks").size();
		JZADPushActivity page = Robolectric.buildActivity(JZADPushActivity.class, open).setup().get();
		TextView name = (TextView) page.findViewById(page.getResources().getIdentifier("jzad_30_appname", "id", page.getPackageName()));
		assertEquals("Free Call Book", name.getText().toString());
		// the page reports the push ad's opening to the push server
		for (int i = 0; i < 50 && StandInServers.records("clicks").size() == clicks; i++) {
			idle();
		}
		List<Map<String, Object>> reports = StandInServers.records("clicks");
		String report = String.valueOf(reports.get(reports.size() - 1).get("p"));
		assertTrue(report, report.contains("\"adid\":\"1004\"") && report.contains("\"clicktype\":\"4001\""));
	}

	/** A push ad whose app is installed is left out, and the store's clock does not show it later either. */
	@Test
	public void pushOfAnInstalledAppIsNotShownByTheStoreClock() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageInfo snake = new PackageInfo();
		snake.packageName = "com.demo.snake";
		snake.versionCode = 12;
		Shadows.shadowOf(context.getPackageManager()).installPackage(snake);
		ShadowNotificationManager notices = fireDataClock(context);
		for (int i = 0; i < 100 && notices.getNotification(1004) == null; i++) {
			idle();
		}
		context.sendBroadcast(new Intent(ACTION + "ELITOR_CLOCK"));
		for (int i = 0; i < 30 && notices.getNotification(1001) == null; i++) {
			idle();
		}
		assertNotNull(notices.getNotification(1004));
		assertNull(notices.getNotification(1001));
	}

	/** Starts the SDK, fires its data clock once it is set and returns the notifications it posts. */
	private static ShadowNotificationManager fireDataClock(Context context) throws InterruptedException {
		new AppSetup(context);
		ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		for (int i = 0; i < 100 && alarm(alarms, "PUSHAD_GETDATA_CLOCK") == null; i++) {
			idle();
		}
		alarms.fireAlarm(alarm(alarms, "PUSHAD_GETDATA_CLOCK"));
		ShadowNotificationManager notices = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		return notices;
	}

	private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, String clock) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (alarm.operation != null
					&& (ACTION + clock).equals(Shadows.shadowOf(alarm.operation).getSavedIntent().getAction())) {
				return alarm;
			}
		}
		return null;
	}

	private static void idle() throws InterruptedException {
		Thread.sleep(100);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
