package com.valdelix.ui.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.stubs.server.StandInServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallWaitingTest {
	private static int members;
	private ActivityController<CallWaitingActivity> controller;

	@Before
	public void startServers() {
		StandInServers.start();
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	private CallWaitingActivity call(String phone, int coins) throws Exception {
		members++;
		AppConfig.memberCode = PhoneProvider.member("8612345678" + (System.nanoTime() % 10000 + 10000 + members), phone, coins);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallWaitingActivity.class)
				.putExtra("key", "139-1234-5678").putExtra("message", "王五");
		controller = Robolectric.buildActivity(CallWaitingActivity.class, intent);
		return controller.setup().get();
	}

	private String dialogText() throws Exception {
		PhoneProvider.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return PhoneProvider.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	@Test
	public void acceptedCallWaitsForTheRingBackWithItsCountdown() throws Exception {
		final CallWaitingActivity screen = call("1370000" + (1000 + members), 200);
		PhoneProvider.waitUntil(() -> screen.answered);
		// Robolectric's window is not shown, so the chronometer's next one-second tick is made here.
		screen.timer.getOnChronometerTickListener().onChronometerTick(screen.timer);
		String status = ((TextView) screen.findViewById(R.id.status)).getText().toString();
		assertTrue(status, status.contains("请注意接听来电"));
		assertTrue(StandInServers.records("calls").toString().contains("13912345678"));
	}

	@Test
	public void closedWaitingScreenAnswersNoLaterRing() throws Exception {
		final CallWaitingActivity screen = call("1370000" + (3000 + members), 200);
		PhoneProvider.waitUntil(() -> screen.answered);
		controller.pause().stop().destroy();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.connected);
	}

	@Test
	public void memberWithoutBoundPhoneIsAskedToBindOne() throws Exception {
		call(null, 200);
		assertTrue(dialogText().contains("绑定"));
	}

	@Test
	public void memberWithoutEnoughCoinsIsAskedToRecharge() throws Exception {
		call("1370000" + (2000 + members), 0);
		assertTrue(dialogText().contains("充值"));
	}
}
