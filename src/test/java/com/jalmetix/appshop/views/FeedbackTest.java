package com.jalmetix.appshop.views;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.valdelix.stubs.server.StandInServers;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The manage tab's feedback page sends the text and the contact to the store server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@BeforeClass
	public static void servers() {
		StandInServers.start();
	}

	@After
	public void leave() {
		StoreScreens.leave();
	}

	@Test
	public void feedbackReachesTheServer() throws Exception {
		JZAD30ViewActivity feedback = StoreScreens.managePage(2);
		((EditText) StoreScreens.view(feedback, "jzad_30_2_MyFeedbackSuggContent")).setText("More board games please");
		((EditText) StoreScreens.view(feedback, "jzad_30_2_MyFeedbackLinkContent")).setText("user@example.com");
		StoreScreens.view(feedback, "jzad_30_2_MyFeedbackSubmit").performClick();
		StoreScreens.await(new Callable<Boolean>() {
			public Boolean call() {
				return !StandInServers.records("feedback").isEmpty();
			}
		});
		List<Map<String, Object>> sent = StandInServers.records("feedback");
		assertEquals("More board games please", sent.get(0).get("suggcontent"));
		assertEquals("user@example.com", sent.get(0).get("linkcontent"));
	}
}
