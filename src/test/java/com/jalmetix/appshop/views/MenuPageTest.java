package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** A tab menu's page: its submenus as pages, the first listing the apps the server gives that submenu. */
@RunWith(RobolectricTestRunner.class)
public class MenuPageTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void menuPageListsItsApps() throws Exception {
		JZADTabActivity home = StoreScreens.home();
		final JZADTabAppFragActivity page = StoreScreens.start(JZADTabAppFragActivity.class, StoreScreens.tab(home, "0"));
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StoreScreens.listedApps(page).size() >= 3;
			}
		});
		List<String> apps = StoreScreens.listedApps(page);
		// submenu 101 "推荐" of menu 1 lists apps 1001, 1004 and 1006
		assertTrue(apps.toString(), apps.contains("Snake Classic") && apps.contains("Weather Now"));
		assertFalse(apps.toString(), apps.contains("Chinese Chess"));
		assertEquals(3, apps.size());
	}
}
