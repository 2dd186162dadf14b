package com.valdelix.lehu.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valdelix.app.net.background.GiveMoneyTask;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.DbManager;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.stubs.server.StandInServers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MemberRequestTest {

	private Context context;
	private final List<Message> replies = new ArrayList<Message>();

	@Before
	public void freshDatabase() throws Exception {
		Field instance = DbManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DbManager.writableDatabase = null;
		DbManager.readableDatabase = null;
		context = RuntimeEnvironment.getApplication();
		StandInServers.start();
	}

	@Test
	public void requestCarriesTheStoredMemberCode() throws Exception {
		// sign up as RegisterRewardTask does, and store the member
		HttpResult request = new HttpResult();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("imei", "861234567890123"));
		request.setItems(params);
		HttpResult reply = RequesterFactory.createWithTimeouts(context, 15000, 15000)
				.post(request, UrlConstants.userCenter10001Url);
		assertEquals(200, reply.getStatusCode());
		JSONObject data = reply.getJson().getJSONObject("data");
		String memberCd = data.getString("memberCd");
		UserManager.saveUser(context, data.getString("memberId"), memberCd, data.getString("password"),
				data.getString("nickName"), data.getString("phone"), data.getString("vosName"), data.getString("vosPwd"));
		long coins = ((Number) StandInServers.member(memberCd).get("coin")).longValue();

		// the offer wall's reward: GiveMoneyTask posts mbrCd from the session
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				replies.add(Message.obtain(msg));
			}
		};
		new GiveMoneyTask(context, handler).execute(new String[] {"C25", "5"});
		for (int i = 0; i < 200 && replies.isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}

		assertEquals(1, replies.size());
		assertEquals(0, replies.get(0).what);
		Map<String, Object> member = StandInServers.member(memberCd);
		assertNotNull(member);
		assertEquals(coins + 5, ((Number) member.get("coin")).longValue());
		assertEquals(memberCd, AppConfig.memberCode);
	}
}
