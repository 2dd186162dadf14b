package com.valdelix.ui.freemake;

import static com.valdelix.ui.freemake.FreeMakeTestSupport.login;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.tencent.tauth.d;
import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.stubs.server.StandInServers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Share to earn: the share text comes from the server and goes to QQ.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMakeCoinTest {

	@Test
	public void sharesTheServersTextThroughQqAndReportsTheShare() throws Exception {
		final String member = login("860000000000501", 0);
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		ShareMakeCoinActivity share = Robolectric.buildActivity(ShareMakeCoinActivity.class).setup().get();
		shadowOf(share.getPackageManager()).installPackage(qq);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppConfig2.shareText.contains(member);
			}
		});
		// the QQ user completes the share: it is reported to the server
		d.userAnswer = new JSONObject("{\"ret\":0}");
		share.findViewById(R.id.share_qq_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<Map<String, Object>> reports = StandInServers.records("shareReports");
				return !reports.isEmpty() && member.equals(reports.get(reports.size() - 1).get("mbrCd"))
						&& "qq".equals(reports.get(reports.size() - 1).get("type"));
			}
		});
		d.userAnswer = null;
		assertTrue(share.targetUrl.contains(member));
	}
}
