package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import com.jalmetix.ads.MenuItem2;
import com.jalmetix.ads.MenuLoader;
import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The detail page's jobs: its favourite button, confirmed, puts the app on the favourites page and stows it at the server; its related apps report their taps. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void favouriteShowsInFavourites() throws Exception {
		stowChess();

		final JZAD30ViewActivity favourites = StoreScreens.managePage(1);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !StoreScreens.listedApps(favourites).isEmpty();
			}
		});
		assertEquals(Arrays.asList("Chinese Chess"), StoreScreens.listedApps(favourites));
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !StandInServers.records("stows").isEmpty();
			}
		});
		assertEquals("1003", StandInServers.records("stows").get(0).get("adid"));
	}

	/** The favourite is stored with each value in its own column: the search's menu id, not yet installed. */
	@Test
	public void favouriteIsStoredWithItsMenuAndSetupStatus() throws Exception {
		JZADDetailActivity detail = stowChess();
		final MenuLoader store = new MenuLoader(detail);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !store.loadStoredAds().isEmpty();
			}
		});
		MenuItem2 stored = (MenuItem2) store.loadStoredAds().get(0);
		assertEquals(Arrays.asList("1003", "1010", 0), Arrays.<Object>asList(stored.getAdId(), stored.getMenuId(), stored.getSetupStatus()));
	}

	/** Opens the chess app's detail and stows it, as a user taps 收藏 and confirms. */
	private static JZADDetailActivity stowChess() throws Exception {
		final JZADDetailActivity detail = CommentTest.openDetail("chess");
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StoreScreens.view(detail, "jzad_30_loadmore_button") != null;
			}
		});
		StoreScreens.view(detail, "jzad_30_2_StoreButtonLayout").performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		return detail;
	}

	/** A tap in the detail's related-apps grid sends its click report, under the grid's click type, to the server. */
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
