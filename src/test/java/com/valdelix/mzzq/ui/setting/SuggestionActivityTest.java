package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.stubs.server.StandInServers;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

	@Test
	public void aSuggestionReachesTheServer() throws Exception {
		MoreTestSupport.signUp("861234567890006");
		AppConfig.phone = "13800138006";
		final int before = StandInServers.records("suggestions").size();
		SuggestionActivity screen = Robolectric.setupActivity(SuggestionActivity.class);
		AccountSettingsTest.fill(screen, R.id.setting_suggestion_et, "希望多送淘币");
		screen.findViewById(R.id.setting_suggestion_btn).performClick();
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StandInServers.records("suggestions").size() == before + 1;
			}
		});
		assertEquals("希望多送淘币", StandInServers.records("suggestions").get(before).get("content"));
		assertEquals("13800138006", StandInServers.records("suggestions").get(before).get("phone"));
	}
}
