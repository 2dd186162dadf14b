package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** The detail's favourite button, confirmed, puts the app on the favourites page and stows it at the server. */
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
		final JZADDetailActivity detail = CommentTest.openDetail("chess");
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StoreScreens.view(detail, "jzad_30_loadmore_button") != null;
			}
		});
		StoreScreens.view(detail, "jzad_30_2_StoreButtonLayout").performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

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
}
