package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * From a search result to its detail; with the app installed, a posted comment reaches the server and shows on the
 * detail, and the comment page lists it as the server gives it back, with its stars and time.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void postedCommentReachesTheServerAndShowsOnTheDetail() throws Exception {
		PackageInfo chess = new PackageInfo();
		chess.packageName = "com.demo.chess";
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chess);
		final JZADDetailActivity detail = openDetail("chess");
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StoreScreens.view(detail, "jzad_30_loadmore_button") != null;
			}
		});
		Button opinion = (Button) StoreScreens.view(detail, "jzad_30_loadmore_button");
		assertEquals("\u8981\u6709\u4f60\u7684\u770b\u6cd5", opinion.getText().toString());
		opinion.performClick();

		Intent page = Shadows.shadowOf(detail).getNextStartedActivity();
		JZAD30ViewActivity form = StoreScreens.start(JZAD30ViewActivity.class, page);
		((RatingBar) StoreScreens.view(form, "jzad_30_recomment_star")).setRating(2);
		((EditText) StoreScreens.view(form, "jzad_30_recomment_content")).setText("Good opening book");
		StoreScreens.view(form, "jzad_30_recomment_submit").performClick();
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !StandInServers.records("comments").isEmpty();
			}
		});
		List<Map<String, Object>> comments = StandInServers.records("comments");
		assertEquals("1003", comments.get(0).get("adid"));
		assertEquals("Good opening book", comments.get(0).get("content"));

		final JZADDetailActivity again = StoreScreens.start(JZADDetailActivity.class, null);
		final String[] shown = new String[1];
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				shown[0] = text(again);
				return shown[0] != null;
			}
		});
		assertEquals("Good opening book", shown[0]);

		// the user leaves the store and comes back to the app's comments: the page asks the server for them
		StoreScreens.start(JZADTabActivity.class, null);
		StoreScreens.leave();
		final JZADDetailActivity back = StoreScreens.start(JZADDetailActivity.class, null);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return text(back) != null;
			}
		});
		StoreScreens.view(back, "jzad_30_loadmore_button").performClick();
		final JZAD30ViewActivity list = StoreScreens.start(JZAD30ViewActivity.class, StoreScreens.next(back));
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				shown[0] = serverComment(list);
				return shown[0] != null;
			}
		});
		assertTrue(shown[0], shown[0].matches("2\\.0 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	/** The stars and time of the first comment the server gave that the comment page lists, or null. */
	private static String serverComment(JZAD30ViewActivity page) {
		ListView list = (ListView) StoreScreens.view(page, "jzad_30_comment_list");
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView name = (TextView) row.findViewById(id(page, "jzad_30_appname"));
			if (name != null && name.getText().toString().startsWith("\u7528\u6237")) {
				return ((RatingBar) row.findViewById(id(page, "jzad_30_appstar"))).getRating() + " "
						+ ((TextView) row.findViewById(id(page, "jzad_30_commentTime"))).getText();
			}
		}
		return null;
	}

	private static int id(JZAD30ViewActivity page, String name) {
		return page.getResources().getIdentifier(name, "id", page.getPackageName());
	}

	/** The first comment the detail page shows, or null while it shows none. */
	private static String text(JZADDetailActivity detail) {
		View time = StoreScreens.view(detail, "jzad_30_commentTime");
		if (time == null) return null;
		ViewGroup row = (ViewGroup) time.getParent();
		return ((TextView) row.findViewById(detail.getResources().getIdentifier("jzad_30_content", "id",
				detail.getPackageName()))).getText().toString();
	}

	/** Searches the keyword and opens the first result's detail page. */
	static JZADDetailActivity openDetail(String keyword) throws Exception {
		final JZADSearchActivity search = StoreScreens.start(JZADSearchActivity.class, null);
		SearchTest.search(keyword, search);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !StoreScreens.listedApps(search).isEmpty();
			}
		});
		ListView results = (ListView) StoreScreens.view(search, "jzad_30_2_SearchList");
		results.performItemClick(null, 0, 0);
		Intent detail = Shadows.shadowOf(search).getNextStartedActivity();
		assertTrue(String.valueOf(detail), detail.getComponent().getClassName().endsWith("JZADDetailActivity"));
		return StoreScreens.start(JZADDetailActivity.class, detail);
	}
}
