package com.valdelix.ui.freemake;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.stubs.server.StandInServers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

/**
 * For the free-make tests: a member registered on the app server stand-in (the logged-in user),
 * waiting for the app's background work, and the text of the app's own toasts.
 */
final class FreeMakeTestSupport {
	private FreeMakeTestSupport() {
	}

	/** Registers a new member with this IMEI, gives it coins, and logs it in (AppConfig). */
	static String login(String imei, int extraCoins) throws Exception {
		StandInServers.start();
		JSONObject reply = post("m/userCenter.do?transCode=10001", "imei=" + imei);
		String memberCd = reply.getJSONObject("data").getString("memberCd");
		if (extraCoins > 0) {
			post("m/userCenter.do?transCode=100019", "mbrCd=" + memberCd + "&coin=" + extraCoins + "&tradeCd=TEST");
		}
		AppConfig.memberCode = memberCd;
		AppConfig.coinBalance = String.valueOf(coins(memberCd));
		return memberCd;
	}

	static long coins(String memberCd) {
		return ((Number) StandInServers.member(memberCd).get("coin")).longValue();
	}

	static JSONObject post(String path, String body) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://api.demo-app.example/" + path).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("ISO-8859-1"));
		out.close();
		InputStream in = conn.getInputStream();
		String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return new JSONObject(text);
	}

	/** Runs the main looper until the condition holds (background tasks post back to it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(50);
		}
	}

	/** The text of the latest toast (UiTools shows its own view), or null. */
	static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null || toast.getView() == null) {
			return null;
		}
		View text = toast.getView().findViewById(R.id.lblToastMessage);
		return text == null ? null : ((TextView) text).getText().toString();
	}
}
