package com.jalmetix.appshop.views;

import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** A tap in the detail's related-apps grid sends its click report, under the grid's click type, to the server. */
@RunWith(RobolectricTestRunner.class)
public class RelatedAppsTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void relatedAppTapIsReported() throws Exception {
		final JZADDetailActivity detail = CommentTest.openDetail("snake");
		final GridView related = (GridView) StoreScreens.view(detail, "jzad_30_2_ConcernGuidePages");
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return related.getAdapter() != null && related.getCount() > 0;
			}
		});
		related.performItemClick(null, 0, 0);
		final String report = "\"clicktype\":\"8\",\"clickstatus\":\"0\"";
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StandInServers.records("clicks").toString().contains(report);
			}
		});
		assertTrue(StandInServers.records("clicks").toString(), StandInServers.records("clicks").toString().contains(report));
	}
}
