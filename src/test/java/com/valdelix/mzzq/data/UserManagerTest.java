package com.valdelix.mzzq.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valdelix.mzzq.config.AppConfig;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

	private Context context;

	@Before
	public void freshDatabase() throws Exception {
		// DbManager keeps its handles in statics, which outlive the test's own database file
		Field instance = DbManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		DbManager.writableDatabase = null;
		DbManager.readableDatabase = null;
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void savedUserLoadsBackFromTheTableAndFromUserFile() {
		UserManager.saveUser(context, "17", "80000017", "123456", "小明", "13812345678", "80000017", "55554444");
		assertEquals("80000017", AppConfig.memberCode);
		assertEquals("80000017", AppConfig.vosName);

		UserRecord user = UserManager.loadUser(context);
		assertEquals("17", user.getMemberId());
		assertEquals("80000017", user.getMemberCd());
		assertEquals("小明", user.getNickname());
		assertEquals("13812345678", user.getPhoneNumber());
		assertEquals("80000017", user.getVosName());
		assertEquals("55554444", user.getVosPwd());

		// without the t_user row, the user comes back from user.m
		new UserDao(context).deleteFrom("t_user");
		user = UserManager.loadUser(context);
		assertEquals("17", user.getMemberId());
		assertEquals("80000017", user.getMemberCd());
		assertEquals("小明", user.getNickname());
		assertEquals("13812345678", user.getPhoneNumber());
	}
}
