package com.valdelix.mzzq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.app.net.background.LehuInitService;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.DbManager;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.data.UserRecord;
import com.valdelix.mzzq.ui.setting.ForgetPwActivity;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.stubs.server.StandInServers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start and the account jobs, driven as a user would, against the app server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	private static int devices = 0;
	private String imei;

	@Before
	public void setUp() throws Exception {
		StandInServers.start();
		// each test its own database and device
		Field instance = DbManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DbManager.writableDatabase = null;
		DbManager.readableDatabase = null;
		FrameManager.instance = null;
		Field firstStart = MainActivity.class.getDeclaredField("firstStart");
		firstStart.setAccessible(true);
		firstStart.set(null, true);
		AppConfig.hasUpdate = false;
		AppConfig.updateUrl = null;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		imei = String.format("86%013d", System.nanoTime() % 10000000000000L + devices++);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
	}

	@Test
	public void newUserGoesFromGuideThroughRegisterToMainWithReward() throws Exception {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		for (int i = 0; i < 3; i++) {
			((android.view.ViewGroup) guide.findViewById(R.id.viewpager)).getChildAt(0).performClick();
			ShadowLooper.idleMainLooper();
		}
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

		ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class, next).setup();
		register.get().findViewById(R.id.register_claim).performClick();
		final Dialog reward = waitForDialog(CallDialog.class);
		assertTrue(((TextView) reward.findViewById(R.id.tvMsg)).getText().toString().contains("60"));
		reward.findViewById(R.id.btnClose).performClick();
		register.windowFocusChanged(true);

		assertEquals(MainActivity.class.getName(),
				shadowOf(register.get()).getNextStartedActivity().getComponent().getClassName());
		UserRecord user = UserManager.loadUser(register.get());
		Map<String, Object> member = StandInServers.member(user.getMemberCd());
		assertEquals(imei, member.get("imei"));
		assertEquals(60L, ((Number) member.get("coin")).longValue());
	}

	@Test
	public void aDeviceWithoutImeiIsSentToVerifyItsPhone() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		register.findViewById(R.id.register_claim).performClick();
		assertEquals(VerifyActivity.class.getName(), waitForStart(register).getComponent().getClassName());
		assertNull(UserManager.loadUser(register));
	}

	@Test
	public void verifyClaimsWithTheCodeTheServerSent() throws Exception {
		VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
		final String phone = "139" + imei.substring(imei.length() - 8);
		((EditText) verify.findViewById(R.id.verify_phone)).setText(phone);
		verify.findViewById(R.id.verify_send_code).performClick();
		assertFalse(verify.sendCodeButton.isEnabled());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return StandInServers.smsCode(phone) != null;
			}
		});
		((EditText) verify.findViewById(R.id.verify_code)).setText(StandInServers.smsCode(phone));
		verify.findViewById(R.id.verify_claim).performClick();
		waitForDialog(CallDialog.class);

		UserRecord user = UserManager.loadUser(verify);
		assertEquals(phone, user.getPhoneNumber());
		assertEquals(phone, StandInServers.member(user.getMemberCd()).get("phone"));
	}

	@Test
	public void loginRefusesAWrongPasswordAndOpensMainWithTheRightOne() throws Exception {
		JSONObject data = post("m/userCenter.do?transCode=10001", "imei=" + imei).getJSONObject("data");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_name)).setText(data.getString("memberCd"));
		((EditText) login.findViewById(R.id.password)).setText("wrong-1");
		login.findViewById(R.id.btn_login).performClick();
		Dialog alert = waitForDialog(MessageDialog.class);
		assertEquals("用户名或密码错误", ((TextView) alert.findViewById(R.id.dialogTitleView)).getText().toString());
		assertNull(shadowOf(login).getNextStartedActivity());

		((EditText) login.findViewById(R.id.password)).setText(data.getString("password"));
		login.findViewById(R.id.btn_login).performClick();
		Intent next = waitForStart(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(data.getString("memberCd"), UserManager.loadUser(login).getMemberCd());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		final String phone = "137" + imei.substring(imei.length() - 8);
		post("t/thirdCenter.do?transCode=100022", "phone=" + phone);
		String memberCd = post("m/userCenter.do?transCode=10001",
				"imei=" + imei + "&phone=" + phone + "&code=" + StandInServers.smsCode(phone))
				.getJSONObject("data").getString("memberCd");

		final ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
		final EditText input = (EditText) forget.findViewById(R.id.forgetpw_input_edit);
		input.setText(phone);
		forget.findViewById(R.id.forgetpw_next).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return forget.findViewById(R.id.forgetpw_step_auth).isSelected();
			}
		});
		input.setText(StandInServers.smsCode(phone));
		forget.findViewById(R.id.forgetpw_next).performClick();
		assertTrue(forget.findViewById(R.id.forgetpw_step_newpw).isSelected());
		input.setText("abc12345");
		forget.findViewById(R.id.forgetpw_next).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return forget.isFinishing();
			}
		});
		assertEquals(CommonUtils.md5("abc12345"), StandInServers.member(memberCd).get("password"));
	}

	@Test
	public void aWrongSmsCodeLeavesThePasswordAsItWas() throws Exception {
		final String phone = "136" + imei.substring(imei.length() - 8);
		post("t/thirdCenter.do?transCode=100022", "phone=" + phone);
		String memberCd = post("m/userCenter.do?transCode=10001",
				"imei=" + imei + "&phone=" + phone + "&code=" + StandInServers.smsCode(phone))
				.getJSONObject("data").getString("memberCd");
		Object password = StandInServers.member(memberCd).get("password");

		final ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class).setup().get();
		final EditText input = (EditText) forget.findViewById(R.id.forgetpw_input_edit);
		input.setText(phone);
		forget.findViewById(R.id.forgetpw_next).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return forget.findViewById(R.id.forgetpw_step_auth).isSelected();
			}
		});
		input.setText("000000".equals(StandInServers.smsCode(phone)) ? "111111" : "000000");
		forget.findViewById(R.id.forgetpw_next).performClick();
		input.setText("abc12345");
		forget.findViewById(R.id.forgetpw_next).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null && "验证码错误".equals(((TextView) ShadowToast
						.getLatestToast().getView().findViewById(R.id.lblToastMessage)).getText().toString());
			}
		});
		assertFalse(forget.isFinishing());
		assertEquals(password, StandInServers.member(memberCd).get("password"));
	}

	@Test
	public void versionCheckOffersTheUpdate() throws Exception {
		StandInServers.publishRelease(2, "http://api.demo-app.example/mzzq.apk");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent service = shadowOf(main).getNextStartedService();
		if (service.getIntExtra("key", 0) != 107) {
			service = shadowOf(main).getNextStartedService();
		}
		assertEquals(107, service.getIntExtra("key", 0));
		service.setClass(main, LehuInitService.class);
		Robolectric.buildService(LehuInitService.class, service).create().startCommand(0, 1);
		Dialog dialog = waitForDialog(MessageDialog.class);
		assertEquals("http://api.demo-app.example/mzzq.apk", AppConfig.updateUrl);
		assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.confirmButton)).getText().toString());
	}

	private static JSONObject post(String path, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.demo-app.example/" + path).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("ISO-8859-1"));
		out.close();
		InputStream in = c.getInputStream();
		JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		in.close();
		assertEquals(0, json.getInt("ret"));
		return json;
	}

	private static Dialog waitForDialog(final Class<? extends Dialog> type) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return type.isInstance(d) && d.isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	private static Intent waitForStart(final Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(activity).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/** Lets the background threads and the main looper run until the condition holds (30 s at most). */
	private static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) return;
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}
}
