package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.jalmetix.ads.MenuItem2;
import com.jalmetix.common.component.JZADProgressBar;
import com.valdelix.stubs.server.StandInServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The detail's download bar fetches the package, hands it to the installer, and the download manager lists it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@Test
	public void downloadCompletesInstallsAndIsListed() throws Exception {
		final JZADDetailActivity detail = CommentTest.openDetail("weather");
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return "\u4e0b\u8f7d".equals(((JZADProgressBar) StoreScreens.view(detail, "jzad_30_mBar")).getText_label());
			}
		});
		StoreScreens.view(detail, "jzad_30_mBar").performClick();
		final ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		final Intent[] installer = new Intent[1];
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				Intent next = app.getNextStartedActivity();
				if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) installer[0] = next;
				return installer[0] != null;
			}
		});
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		File apk = new File(installer[0].getData().getPath());
		assertTrue(apk.getName(), apk.length() > 0);

		JZAD30ViewActivity page = StoreScreens.managePage(0);
		ExpandableListAdapter groups = ((ExpandableListView) StoreScreens.view(page, "jzad_30_2_DownList")).getExpandableListAdapter();
		List<String> names = new ArrayList<String>();
		for (int g = 0; g < groups.getGroupCount(); g++) {
			for (int c = 0; c < groups.getChildrenCount(g); c++) {
				names.add(((MenuItem2) groups.getChild(g, c)).getAppName());
			}
		}
		assertTrue(names.toString(), names.contains("Weather Now"));
	}
}
