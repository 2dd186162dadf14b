package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalmetix.ads.MenuItem2;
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

	@Test
	public void bannerOfClickType5OpensItsCategoryAsASubjectList() throws Exception {
		final JZADTabAppFragActivity page = StoreScreens.start(JZADTabAppFragActivity.class, StoreScreens.tab(StoreScreens.home(), "0"));
		final GridView[] banners = new GridView[1];
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return (banners[0] = grid(page.getWindow().getDecorView())) != null;
			}
		});
		// Chinese Chess (1003) is a banner of click type 5
		for (int i = 0; i < banners[0].getAdapter().getCount(); i++) {
			if ("1003".equals(((MenuItem2) banners[0].getAdapter().getItem(i)).getAdId())) banners[0].performItemClick(null, i, i);
		}
		Intent subject = StoreScreens.next(page);
		assertEquals("32", subject.getStringExtra("fromView"));
		assertEquals("202", subject.getStringExtra("keyid"));
		final JZAD30ViewActivity list = StoreScreens.start(JZAD30ViewActivity.class, subject);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !StoreScreens.listedApps(list).isEmpty();
			}
		});
		assertEquals(java.util.Arrays.asList("Chinese Chess"), StoreScreens.listedApps(list));
	}

	/** The first grid of the page's banners, once it has them. */
	private static GridView grid(View view) {
		if (view instanceof GridView && ((GridView) view).getAdapter() != null) return (GridView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			GridView found = grid(((ViewGroup) view).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}
}
