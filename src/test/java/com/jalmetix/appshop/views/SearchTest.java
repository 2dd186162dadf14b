package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.concurrent.Callable;

/** Search: a keyword lists only the apps that match it; a keyword nothing matches shows the no-result view. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void keywordListsOnlyMatchingApps() throws Exception {
		final JZADSearchActivity search = StoreScreens.start(JZADSearchActivity.class, null);
		search("chess", search);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !StoreScreens.listedApps(search).isEmpty();
			}
		});
		assertEquals(Arrays.asList("Chinese Chess"), StoreScreens.listedApps(search));

		search("no such app", search);
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return StoreScreens.view(search, "jzad_30_no_download").getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.VISIBLE, StoreScreens.view(search, "jzad_30_no_download").getVisibility());
	}

	static void search(String keyword, JZADSearchActivity search) {
		EditText input = (EditText) StoreScreens.view(search, "jzad_30_2_SearchKeywords");
		input.requestFocus();
		Shadows.shadowOf(search).setCurrentFocus(input);
		input.setText(keyword);
		StoreScreens.view(search, "jzad_30_2_SearchKeyButton").performClick();
	}
}
