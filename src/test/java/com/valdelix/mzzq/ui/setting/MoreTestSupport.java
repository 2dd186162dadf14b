package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.fail;

import android.content.Context;

import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.DbManager;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.stubs.server.StandInServers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the [more] tests: a fresh database, a signed-up member, waiting on the app. */
final class MoreTestSupport {

	/** Clears the database, the frames and the session, starts the stand-ins, signs a new member up on the
	 *  server and stores it as the sign-up screen does; returns the plain password. */
	static String signUp(String imei) throws Exception {
		Field instance = DbManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DbManager.writableDatabase = null;
		DbManager.readableDatabase = null;
		FrameManager.instance = null;
		AppConfig.password = null;
		AppConfig.phone = null;
		AppConfig.nickname = null;
		StandInServers.start();
		Context context = RuntimeEnvironment.getApplication();
		JSONObject data = post(UrlConstants.userCenter10001Url, "imei", imei).getJSONObject("data");
		UserManager.saveUser(context, data.getString("memberId"), data.getString("memberCd"),
				data.getString("password"), data.getString("nickName"), data.getString("phone"),
				data.getString("vosName"), data.getString("vosPwd"));
		return data.getString("password");
	}

	/** Posts name/value pairs to the app's server as the app's requests do; returns the reply. */
	static JSONObject post(String url, String... pairs) throws Exception {
		HttpResult request = new HttpResult();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < pairs.length; i += 2) {
			params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
		}
		request.setItems(params);
		return RequesterFactory.createDefault(RuntimeEnvironment.getApplication()).post(request, url).getJson();
	}

	/** Lets background tasks and the main looper run until the condition holds (10 s at most). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}
}
