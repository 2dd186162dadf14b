package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

	@Test
	public void aboutChecksTheVersionOrDownloadsAndInstallsAKnownUpdate() throws Exception {
		MoreTestSupport.signUp("861234567890009");
		AppConfig.hasUpdate = false;
		AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
		about.findViewById(R.id.about_update_btn).performClick();
		Intent check = shadowOf(about.getApplication()).getNextStartedService();
		assertEquals(107, check.getIntExtra("key", 0));

		AppConfig.hasUpdate = true;
		AppConfig.updateUrl = "http://api.demo-app.example/apps/A01.apk";
		final AboutUsActivity update = Robolectric.setupActivity(AboutUsActivity.class);
		update.findViewById(R.id.about_update_btn).performClick();
		final Intent[] install = new Intent[1];
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				install[0] = shadowOf(update).getNextStartedActivity();
				return install[0] != null;
			}
		});
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals(6144, new File(install[0].getData().getPath()).length());
	}
}
