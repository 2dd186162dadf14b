package com.jalmetix.common.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalmetix.ads.MenuItem2;
import com.jalmetix.ads.MenuLoader;
import com.jalmetix.ads.MenuResponse;
import com.valdelix.app.MyApplication;
import com.valdelix.stubs.server.StandInServers;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store SDK's start with the app: background init and first-view preload fill the SDK's cache from the store server. */
@RunWith(RobolectricTestRunner.class)
public class AppSetupTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@Test
	public void startFillsTheStoreCacheFromTheServer() throws Exception {
		// MyApplication.onCreate, the app's own start, has started the store SDK
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(context instanceof MyApplication);

		SharedPreferences prefs = context.getSharedPreferences("jzad_30_userLogin", 0);
		MenuLoader cache = new MenuLoader(context);
		MenuResponse firstView = null;
		List keywords = null;
		for (int i = 0; i < 100; i++) {
			firstView = cache.loadInterestPage("0");
			keywords = cache.loadDfKeys("28", "1010");
			if (!firstView.getItemList().isEmpty() && !keywords.isEmpty() && "1".equals(prefs.getString("isGetDFkeys", ""))) {
				break;
			}
			Thread.sleep(100);
		}
		assertEquals("1", ((MenuItem2) firstView.getMenuList().get(0)).getMenuId());
		assertFalse(firstView.getItemList().isEmpty());
		assertTrue(prefs.getInt("firstview_datasize", 0) > 0);
		assertFalse(keywords.isEmpty());
		assertEquals("1", prefs.getString("isGetDFkeys", ""));
	}
}
