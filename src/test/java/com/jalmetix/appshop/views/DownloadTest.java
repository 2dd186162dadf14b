package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalmetix.ads.MenuItem2;
import com.jalmetix.common.component.JZADProgressBar;
import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The detail's download bar fetches the package, announces it done and hands it to the installer, and the download
 * manager lists it and installs it too; the download manager opened during a download follows it to the install; a
 * download paused from the search list shows in the download manager and goes on from where it stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void downloadCompletesInstallsAndIsListed() throws Exception {
		final JZADDetailActivity detail = CommentTest.openDetail("weather");
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return "\u4e0b\u8f7d".equals(((JZADProgressBar) StoreScreens.view(detail, "jzad_30_mBar")).getText_label());
			}
		});
		final JZADProgressBar bar = (JZADProgressBar) StoreScreens.view(detail, "jzad_30_mBar");
		bar.performClick();
		// done: the download's completion broadcast turns the bar to installing, and the system installer opens
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return "\u5b89\u88c5\u4e2d".equals(bar.getText_label());
			}
		});
		assertEquals("\u5b89\u88c5\u4e2d", bar.getText_label());
		final ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		Intent installer = null;
		for (Intent next = app.getNextStartedActivity(); next != null && installer == null; next = app.getNextStartedActivity()) {
			if (Intent.ACTION_VIEW.equals(next.getAction())) installer = next;
		}
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = new File(installer.getData().getPath());
		assertTrue(apk.getName(), apk.length() > 0);
		assertEquals("com.demo.weather", com.jalmetix.ads.PushUtils.getPackageNameFromApk(detail, apk.getPath()));

		JZAD30ViewActivity page = StoreScreens.managePage(0);
		ExpandableListAdapter groups = ((ExpandableListView) StoreScreens.view(page, "jzad_30_2_DownList")).getExpandableListAdapter();
		List<String> names = new ArrayList<String>();
		for (int g = 0; g < groups.getGroupCount(); g++) {
			for (int c = 0; c < groups.getChildrenCount(g); c++) {
				names.add(((MenuItem2) groups.getChild(g, c)).getAppName());
			}
		}
		assertTrue(names.toString(), names.contains("Weather Now"));
		// its install button hands the package to the installer again
		StoreScreens.tap(StoreScreens.view(page, "jzad_30_2_ButtonSetup"));
		assertEquals(apk.getPath(), Shadows.shadowOf(page).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void managerOpenedDuringADownloadFollowsItToTheInstall() throws Exception {
		downloadFromSearch("chess");
		final TextView button = (TextView) StoreScreens.view(StoreScreens.managePage(0), "jzad_30_2_ButtonDown");
		assertEquals("\u6682\u505c", button.getText().toString());
		// its row follows the download to the end: install (安装, then 安装中 once the installer opens)
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return button.getText().toString().startsWith("\u5b89\u88c5");
			}
		});
		assertTrue(button.getText().toString(), button.getText().toString().startsWith("\u5b89\u88c5"));
	}

	@Test
	public void pausedDownloadResumesWhereItStopped() throws Exception {
		final JZADProgressBar bar = downloadFromSearch("block");
		bar.performClick();
		assertEquals("\u7ee7\u7eed", bar.getText_label());
		Thread.sleep(1000); // the download's thread notices the pause and keeps its position
		// the download manager, opened meanwhile, lists it among the running downloads
		JZAD30ViewActivity manager = StoreScreens.managePage(0);
		assertEquals("\u7ee7\u7eed", ((TextView) StoreScreens.view(manager, "jzad_30_2_ButtonDown")).getText().toString());
		bar.performClick();
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return "\u5b89\u88c5\u4e2d".equals(bar.getText_label());
			}
		});
		assertEquals("\u5b89\u88c5\u4e2d", bar.getText_label());
		List<Map<String, Object>> ranges = StandInServers.records("ranges");
		Map<String, Object> last = ranges.get(ranges.size() - 1);
		assertTrue(ranges.toString(), (Integer) last.get("from") > 0);
		File apk = new File(new com.jalmetix.ads.ApkFileLocator(bar.getContext()).downloadDir, "1002.apk");
		assertEquals((Integer) last.get("to") + 1, apk.length());
		// the download click's report (status 11) reaches the server under the list's click type
		boolean reported = false;
		for (Map<String, Object> click : StandInServers.records("clicks")) {
			String p = String.valueOf(click.get("p"));
			reported |= p.contains("\"clicktype\":\"10\",\"clickstatus\":\"11\"");
		}
		assertTrue(StandInServers.records("clicks").toString(), reported);
	}

	/** The search list's row of the keyword's app, its download started: while it runs its bar offers the pause. */
	private static JZADProgressBar downloadFromSearch(String keyword) throws Exception {
		final JZADSearchActivity search = StoreScreens.start(JZADSearchActivity.class, null);
		SearchTest.search(keyword, search);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StoreScreens.view(search, "jzad_30_mBar") != null;
			}
		});
		final JZADProgressBar bar = (JZADProgressBar) StoreScreens.view(search, "jzad_30_mBar");
		bar.performClick();
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return "\u6682\u505c".equals(bar.getText_label());
			}
		});
		return bar;
	}
}
