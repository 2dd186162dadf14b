package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The category page's keywords and the interest tab's groups lead to the apps of a category. */
@RunWith(RobolectricTestRunner.class)
public class CategoryInterestTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void categoryKeywordListsItsApps() throws Exception {
		final JZADTabAppFragActivity menu = StoreScreens.start(JZADTabAppFragActivity.class, StoreScreens.tab(StoreScreens.home(), "0"));
		StoreScreens.view(menu, "jzad_30_TitleDownButtonLayout").performClick();
		final JZADCateFragActivity cate = StoreScreens.start(JZADCateFragActivity.class, StoreScreens.next(menu));
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				View list = StoreScreens.view(cate, "jzad_30_sort_list");
				return list != null && ((ListView) list).getAdapter() != null;
			}
		});
		// the first tab is the first category menu's keywords; the first keyword its first category
		((ListView) StoreScreens.view(cate, "jzad_30_sort_list")).performItemClick(null, 0, 0);
		final Intent[] list = new Intent[1];
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				list[0] = StoreScreens.next(cate);
				return list[0] != null;
			}
		});
		assertEquals(Arrays.asList("Snake Classic", "Free Call Book", "Weather Now"), apps(list[0]));
	}

	@Test
	public void interestGroupListsItsCategoriesApps() throws Exception {
		final JZADInterestActivity interest = StoreScreens.start(JZADInterestActivity.class, StoreScreens.tab(StoreScreens.home(), "2"));
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				ListView groups = (ListView) StoreScreens.view(interest, "jzad_30_insterest_listview");
				return groups.getAdapter() != null && groups.getAdapter().getCount() > 1;
			}
		});
		// the second group is menu 2 (games); its first image the category 201
		ListView groups = (ListView) StoreScreens.view(interest, "jzad_30_insterest_listview");
		View row = groups.getAdapter().getView(1, null, groups);
		((ViewGroup) row).getChildAt(0).performClick();
		Intent next = StoreScreens.next(interest);
		final FragmentActivity group = StoreScreens.start(JZADInterestListFragActivity.class, next);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StoreScreens.listedApps(group).size() >= 2;
			}
		});
		assertEquals(Arrays.asList("Snake Classic", "Block Puzzle"), StoreScreens.listedApps(group));
	}

	private static java.util.List<String> apps(Intent intent) throws Exception {
		final Activity page = StoreScreens.start(JZAD30ViewActivity.class, intent);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !StoreScreens.listedApps(page).isEmpty();
			}
		});
		return StoreScreens.listedApps(page);
	}
}
