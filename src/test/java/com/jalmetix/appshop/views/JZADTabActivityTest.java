package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The store's launcher entry: the splash gives way to one tab per store menu, then interest and manage. */
@RunWith(RobolectricTestRunner.class)
public class JZADTabActivityTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void launcherShowsTheStoreTabs() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
		Intent start = null;
		for (ResolveInfo entry : entries) {
			if (entry.activityInfo.name.equals(JZADTabActivity.class.getName())) {
				start = new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
			}
		}
		assertNotNull("no launcher entry for the store", start);
		ActivityController<JZADTabActivity> controller = Robolectric.buildActivity(JZADTabActivity.class, start).setup();
		JZADTabActivity activity = controller.get();
		TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
		ShadowTabHost shadowTabs = Shadows.shadowOf(tabs);
		// the data file's one tab menu ("0"), then the interest ("2") and manage ("3") tabs
		for (int i = 0; i < 100 && shadowTabs.getSpecByTag("3") == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		TabHost.TabSpec first = shadowTabs.getSpecByTag("0");
		assertNotNull(first);
		TextView label = (TextView) Shadows.shadowOf(first).getIndicatorAsView().findViewById(id(activity, "jzad_30_tab_widget_text"));
		assertEquals("\u7cbe\u54c1", label.getText().toString());
		Intent firstTab = Shadows.shadowOf(first).getContentAsIntent();
		assertEquals(JZADTabAppFragActivity.class.getName(), firstTab.getComponent().getClassName());
		assertEquals("1", firstTab.getStringExtra("menuid"));
		assertEquals("24", Shadows.shadowOf(shadowTabs.getSpecByTag("3")).getContentAsIntent().getStringExtra("fromView"));
		assertEquals(View.GONE, activity.findViewById(id(activity, "jzad_30_2_TabTipLayout")).getVisibility());
	}

	@Test
	public void manageTabShowsItsGridAndOpensItsPages() throws Exception {
		JZAD30ViewActivity manage = StoreScreens.start(JZAD30ViewActivity.class, StoreScreens.tab(StoreScreens.home(), "3"));
		GridView grid = (GridView) StoreScreens.view(manage, "jzad_30_2_ManageList");
		assertTrue(grid.isShown());
		// favourites, feedback and updates, each tapped where the user sees it
		StoreScreens.tap(grid.getChildAt(1));
		assertEquals("\u6211\u7684\u6536\u85cf", title(StoreScreens.start(JZAD30ViewActivity.class, StoreScreens.next(manage))));
		StoreScreens.tap(grid.getChildAt(2));
		assertNotNull(StoreScreens.view(StoreScreens.start(JZAD30ViewActivity.class, StoreScreens.next(manage)), "jzad_30_2_MyFeedbackSubmit"));
		StoreScreens.tap(grid.getChildAt(3));
		assertEquals("\u66f4\u65b0\u7ba1\u7406", title(StoreScreens.start(JZAD30ViewActivity.class, StoreScreens.next(manage))));
	}

	private static String title(JZAD30ViewActivity page) {
		return ((TextView) StoreScreens.view(page, "jzad_30_TitleText")).getText().toString();
	}

	private static int id(JZADTabActivity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
