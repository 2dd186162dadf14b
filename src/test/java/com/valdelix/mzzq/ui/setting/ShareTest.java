package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.sina.weibo.sdk.api.q;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.MainActivity;
import com.valdelix.mzzq.ui.weibo.ShareActivity;
import com.valdelix.mzzq.wxapi.WXEntryActivity;
import com.valdelix.stubs.server.StandInServers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void aWeiboShareIsReportedToTheServer() throws Exception {
		MoreTestSupport.signUp("861234567890007");
		install("com.sina.weibo");
		q.userAnswer = 0;
		ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("share_type", 1)).setup();
		ShareActivity share = controller.get();
		share.findViewById(R.id.top_right_btn).performClick();
		// the Weibo user's answer, started last, comes back as a new intent
		controller.newIntent(shadowOf(share).getNextStartedActivity());
		final String memberCd = AppConfig.memberCode;
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				List<Map<String, Object>> reports = StandInServers.records("shareReports");
				return !reports.isEmpty() && memberCd.equals(reports.get(reports.size() - 1).get("mbrCd"))
						&& "sina".equals(reports.get(reports.size() - 1).get("type"));
			}
		});
	}

	@Test
	public void aWeChatShareFromTheMoreFrameComesBackToTheApp() throws Exception {
		MoreTestSupport.signUp("861234567890008");
		install("com.tencent.mm");
		WXAPIFactory.userAnswer = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		main.findViewById(R.id.main_tab_three).performClick();
		FrameManager.instance.getMoreFrame().findViewById(R.id.share_makecoin_friend).performClick();
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		assertEquals("分享成功", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.lblToastMessage)).getText().toString());
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
}
