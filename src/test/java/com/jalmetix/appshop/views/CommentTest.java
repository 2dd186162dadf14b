package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
 * detail, and the comment page lists it as the server gives it back, with its stars and time; its button then opens
 * the form for another. A 2-star and a 4-star comment average 3 stars.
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
		firstComment("chess", "Good opening book");
		List<Map<String, Object>> comments = StandInServers.records("comments");
		assertEquals("1003", comments.get(comments.size() - 1).get("adid"));
		assertEquals("Good opening book", comments.get(comments.size() - 1).get("content"));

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
		JZAD30ViewActivity list = commentPage();
		shown[0] = comment(list, "\u7528\u6237");
		assertTrue(shown[0], shown[0].matches("2\\.0 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

		// the app has a comment now: the comment page's button opens the form for another
		StoreScreens.view(list, "jzad_30_comment_button").performClick();
		assertNotNull(StoreScreens.view(StoreScreens.start(JZAD30ViewActivity.class, StoreScreens.next(list)),
				"jzad_30_recomment_star"));
	}

	@Test
	public void twoAndFourStarsAverageThreeStars() throws Exception {
		firstComment("snake", "Too slow");
		// the store forgets its comment times when left: the second comment goes through the comment page's button
		StoreScreens.start(JZADTabActivity.class, null);
		StoreScreens.leave();
		post(commentPage(), "jzad_30_comment_button", 4, "Fun later on");

		// the detail's comments again: the page shows the stored comments with the new average
		JZAD30ViewActivity page = commentPage();
		assertEquals("3.0", ((TextView) StoreScreens.view(page, "jzad_30_average")).getText().toString());
		assertEquals(3f, ((RatingBar) StoreScreens.view(page, "jzad_30_comment_averstar")).getRating(), 0f);
		assertTrue(comment(page, "\u6211"), comment(page, "\u6211").startsWith("4.0 "));
		assertTrue(comment(page, "\u7528\u6237"), comment(page, "\u7528\u6237").startsWith("2.0 "));
	}

	@Test
	public void relatedAppOfABannerDetailOpensOnce() throws Exception {
		openDetail("snake");
		// the same detail as a UX banner opens it
		final JZADDetailActivity detail = StoreScreens.start(JZADDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), JZADDetailActivity.class).putExtra("isUxbanner", true));
		final GridView related = (GridView) StoreScreens.view(detail, "jzad_30_2_ConcernGuidePages");
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return related.getAdapter() != null && related.getAdapter().getCount() > 0;
			}
		});
		related.performItemClick(null, 0, 0);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return detail.isFinishing();
			}
		});
		int details = 0;
		for (Intent next = StoreScreens.next(detail); next != null; next = StoreScreens.next(detail)) {
			if (next.getComponent().getClassName().endsWith("JZADDetailActivity")) details++;
		}
		assertEquals(1, details);
	}

	/** Installs the app, opens its detail from a search and posts its first comment, two stars. */
	private static void firstComment(String app, String text) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.demo." + app;
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		final JZADDetailActivity detail = openDetail(app);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StoreScreens.view(detail, "jzad_30_loadmore_button") != null;
			}
		});
		Button opinion = (Button) StoreScreens.view(detail, "jzad_30_loadmore_button");
		assertEquals("\u8981\u6709\u4f60\u7684\u770b\u6cd5", opinion.getText().toString());
		post(detail, "jzad_30_loadmore_button", 2, text);
	}

	/** Taps the button that opens the comment form, rates, writes and sends; waits until the form is done. */
	private static void post(Activity from, String button, int stars, String text) throws Exception {
		StoreScreens.view(from, button).performClick();
		final JZAD30ViewActivity form = StoreScreens.start(JZAD30ViewActivity.class, StoreScreens.next(from));
		((RatingBar) StoreScreens.view(form, "jzad_30_recomment_star")).setRating(stars);
		((EditText) StoreScreens.view(form, "jzad_30_recomment_content")).setText(text);
		StoreScreens.view(form, "jzad_30_recomment_submit").performClick();
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return form.isFinishing();
			}
		});
	}

	/** The app's detail once it shows a comment, then its comment page once that lists a comment the server gave. */
	private static JZAD30ViewActivity commentPage() throws Exception {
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
				return comment(list, "\u7528\u6237") != null;
			}
		});
		return list;
	}

	/** The stars and time of the first comment the comment page lists under a name that starts so, or null. */
	private static String comment(JZAD30ViewActivity page, String name) {
		ListView list = (ListView) StoreScreens.view(page, "jzad_30_comment_list");
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView shown = (TextView) row.findViewById(id(page, "jzad_30_appname"));
			if (shown != null && shown.getText().toString().startsWith(name)) {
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
