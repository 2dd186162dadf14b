package com.valdelix.app.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.app.net.background.LehuInitService;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.alipay.AlipayConfig;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.DbManager;
import com.valdelix.mzzq.data.MessageDao;
import com.valdelix.mzzq.data.Profile;
import com.valdelix.mzzq.data.TaskRecord2;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.stubs.server.StandInServers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Recharge as a logged-in user against the app server stand-in: the amounts, card orders and
 * their watch (LehuInitService key 108), and Alipay through its stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	private Application app;

	@Before
	public void logIn() throws Exception {
		StandInServers.start();
		Field instance = DbManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DbManager.writableDatabase = null;
		DbManager.readableDatabase = null;
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		String imei = String.format("86%013d", System.nanoTime() % 10000000000000L);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		HttpResult request = new HttpResult();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("imei", imei));
		request.setItems(params);
		JSONObject data = RequesterFactory.createDefault(app).post(request, UrlConstants.userCenter10001Url)
				.getJson().getJSONObject("data");
		UserManager.saveUser(app, data.getString("memberId"), data.getString("memberCd"),
				data.getString("password"), data.getString("nickName"), data.getString("phone"),
				data.getString("vosName"), data.getString("vosPwd"));
	}

	@Test
	public void amountsComeFromTheServerAndARowOpensThePayTypes() throws Exception {
		TaskRecord2 prompt = new TaskRecord2();
		prompt.setType(1);
		prompt.setStatus(7);
		prompt.setSender("首充100元送100淘币");
		prompt.setStartTime(System.currentTimeMillis());
		prompt.setEndTime(System.currentTimeMillis());
		new MessageDao(app).insert(prompt);
		PrepaidNavigationActivity screen = Robolectric.buildActivity(PrepaidNavigationActivity.class).setup().get();
		final LinearLayout rows = (LinearLayout) screen.findViewById(R.id.prepaid_amount_container);
		waitFor(120, new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 4;
			}
		});
		assertEquals("10元套餐", label(rows.getChildAt(0)));
		assertEquals("100元套餐", label(rows.getChildAt(3)));
		assertTrue(new File(app.getFilesDir(), "czhd_amount.mzzq").isFile());
		View promptView = screen.findViewById(R.id.component_prompt);
		assertEquals(View.VISIBLE, promptView.getVisibility());
		assertEquals("首充100元送100淘币", ((TextView) promptView.findViewById(R.id.prompt_tip_message)).getText().toString());

		rows.getChildAt(1).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PrepaidTypeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("R30", ((Profile) next.getSerializableExtra("amount")).getName());
	}

	@Test
	public void aTooShortCardNumberIsRefusedOnTheScreen() throws Exception {
		PrepaidActivity screen = cardScreen();
		int orders = StandInServers.records("orders").size();
		((EditText) screen.findViewById(R.id.prepaid_cardnumber_field)).setText("12345678");
		((EditText) screen.findViewById(R.id.prepaid_card_pwd_field)).setText("123456789");
		screen.findViewById(R.id.submit_btn).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(app.getString(R.string.prepaid_cardnumber_too_short), ShadowToast.getTextOfLatestToast());
		Thread.sleep(500);
		assertEquals(orders, StandInServers.records("orders").size());
	}

	@Test
	public void anUnpaidCardOrderIsReportedAsFailedByTheOrderWatch() throws Exception {
		Intent watch = submitCardOrder();
		Robolectric.buildService(LehuInitService.class, watch).create().startCommand(0, 1);
		// the watch polls 100010 ten times, ten seconds apart, while the order stays unpaid
		assertTrue(waitForMessage(130, "失败").contains("请重新充值"));
		assertEquals("充值失败!", notification());
	}

	@Test
	public void aCardOrderMarkedPaidIsReportedAsPaid() throws Exception {
		Intent watch = submitCardOrder();
		assertTrue(StandInServers.markOrderPaid(watch.getStringExtra("orderCd")));
		Robolectric.buildService(LehuInitService.class, watch).create().startCommand(0, 1);
		assertTrue(waitForMessage(40, "成功").startsWith("恭喜您充值淘币成功"));
		assertTrue(notification().startsWith("恭喜您充值淘币成功"));
	}

	@Test
	public void withoutAlipayOnTheDeviceNoOrderIsMade() throws Exception {
		PrepaidTypeActivity screen = typeScreen();
		int orders = StandInServers.records("orders").size();
		screen.findViewById(R.id.prepaid_type_alipay).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请先安装支付宝客户端"));
		Thread.sleep(500);
		assertEquals(orders, StandInServers.records("orders").size());
	}

	@Test
	public void alipaySignsTheServersOrderAndShowsTheStandInsAnswer() throws Exception {
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.alipay.android.app";
		shadowOf(app.getPackageManager()).installPackage(alipay);
		PrepaidTypeActivity screen = typeScreen();
		screen.findViewById(R.id.prepaid_type_alipay).performClick();
		waitFor(60, new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("用户取消了支付");
			}
		});
		Map<String, Object> order = lastOrder();
		assertEquals("ALIPAY", order.get("payType"));
		assertEquals(2, order.get("state"));
		assertTrue(AlipayConfig.sellerKey.length() > 0);
	}

	private PrepaidTypeActivity typeScreen() throws Exception {
		PrepaidNavigationActivity screen = Robolectric.buildActivity(PrepaidNavigationActivity.class).setup().get();
		final LinearLayout rows = (LinearLayout) screen.findViewById(R.id.prepaid_amount_container);
		waitFor(120, new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() > 0;
			}
		});
		rows.getChildAt(0).performClick();
		return Robolectric.buildActivity(PrepaidTypeActivity.class, shadowOf(screen).getNextStartedActivity())
				.setup().get();
	}

	private PrepaidActivity cardScreen() throws Exception {
		PrepaidTypeActivity types = typeScreen();
		types.findViewById(R.id.prepaid_type_szx).performClick();
		return Robolectric.buildActivity(PrepaidActivity.class, shadowOf(types).getNextStartedActivity())
				.setup().get();
	}

	/** Sends a valid card order from the screen; returns the order watch the screen starts. */
	private Intent submitCardOrder() throws Exception {
		PrepaidActivity screen = cardScreen();
		((EditText) screen.findViewById(R.id.prepaid_cardnumber_field)).setText("1234-5678-9012");
		((EditText) screen.findViewById(R.id.prepaid_card_pwd_field)).setText("9876-5432-10");
		screen.findViewById(R.id.submit_btn).performClick();
		waitFor(60, new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof CallDialog;
			}
		});
		Map<String, Object> order = lastOrder();
		assertEquals("SZX", order.get("payType"));
		assertEquals("R10", order.get("suiteCd"));
		Intent watch = shadowOf(screen).getNextStartedService();
		assertEquals(108, watch.getIntExtra("key", 0));
		assertEquals(order.get("orderCd"), watch.getStringExtra("orderCd"));
		return watch;
	}

	private Map<String, Object> lastOrder() {
		List<Map<String, Object>> orders = StandInServers.records("orders");
		Map<String, Object> order = orders.get(orders.size() - 1);
		assertEquals(AppConfig.memberCode, order.get("mbrCd"));
		return order;
	}

	private String waitForMessage(int seconds, final String word) throws Exception {
		final String[] found = new String[1];
		waitFor(seconds, new Callable<Boolean>() {
			public Boolean call() {
				for (Object record : new MessageDao(app).findAll()) {
					String content = ((TaskRecord2) record).getContent();
					if (content != null && content.contains(word)) {
						found[0] = content;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** The one notification the order watch posts after its message. */
	private String notification() throws Exception {
		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(manager).size() > 0;
			}
		});
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		assertEquals(1, posted.size());
		return posted.get(0).tickerText.toString();
	}

	private static String label(View row) {
		return ((TextView) row.findViewById(R.id.recharge_amounts_item_value)).getText().toString();
	}

	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
			}
		}
		return all.toString();
	}

	private static void waitFor(int seconds, Callable<Boolean> done) throws Exception {
		for (long end = System.currentTimeMillis() + seconds * 1000L; !done.call();) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}
}
