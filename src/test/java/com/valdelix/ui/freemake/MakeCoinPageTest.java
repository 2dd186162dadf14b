package com.valdelix.ui.freemake;

import static com.valdelix.ui.freemake.FreeMakeTestSupport.coins;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.latestToast;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.login;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.AccountInfo;
import com.valdelix.mzzq.ui.CallDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The earn-coins page as the free-make frame shows it: its entries, and the daily sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeCoinPageTest {
	private Activity host;

	private MakeCoinActivity openPage() throws Exception {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		FreeMakeActivity frame = (FreeMakeActivity) host.getLayoutInflater().inflate(R.layout.freemake, null);
		host.setContentView(frame);
		frame.onCreate(null);
		frame.onShow(null);
		shadowOf(Looper.getMainLooper()).idle();
		View view = frame.findViewById(R.id.make_coin_apps);
		while (!(view instanceof MakeCoinActivity)) {
			view = (View) view.getParent();
		}
		return (MakeCoinActivity) view;
	}

	private Intent started() {
		return shadowOf(host).getNextStartedActivity();
	}

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		login("860000000000201", 0);
		final MakeCoinActivity page = openPage();
		page.findViewById(R.id.make_coin_share_btn).performClick();
		assertEquals(ShareMakeCoinActivity.class.getName(), started().getComponent().getClassName());
		page.findViewById(R.id.make_coin_invite_btn).performClick();
		assertEquals(MyInviteActivity.class.getName(), started().getComponent().getClassName());
		// the apps to install for coins come from the server
		final LinearLayout apps = (LinearLayout) page.findViewById(R.id.make_coin_apps);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				page.onShow(null);
				return apps.getChildCount() > 0;
			}
		});
		apps.getChildAt(0).findViewById(R.id.app_cion).performClick();
		Intent detail = started();
		assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("A01", ((AccountInfo) detail.getSerializableExtra(AppDetailActivity.EXTRA_KEY)).getCd());
		page.findViewById(R.id.make_coin_wall_btn).performClick();
		assertEquals("com.evlarel.aadddtn0217.AdsOffersWebView", started().getComponent().getClassName());
	}

	@Test
	public void signsInOncePerDay() throws Exception {
		final String member = login("860000000000202", 0);
		final long before = coins(member);
		MakeCoinActivity page = openPage();
		page.findViewById(R.id.make_coin_sign_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof CallDialog;
			}
		});
		assertEquals(before + 10, coins(member));
		// "好的" opens the week's sign-ins
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btnClose).performClick();
		Intent intent = started();
		final UserSignActivity week = Robolectric.buildActivity(UserSignActivity.class, intent).setup().get();
		final String today = new SimpleDateFormat("MM-dd").format(new Date());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) week.findViewById(R.id.sign_count)).getText().toString().contains("1");
			}
		});
		boolean shown = false;
		int[] days = { R.id.sign_day_1, R.id.sign_day_2, R.id.sign_day_3, R.id.sign_day_4, R.id.sign_day_5,
				R.id.sign_day_6, R.id.sign_day_7 };
		for (int id : days) {
			shown |= ((TextView) week.findViewById(id)).getText().toString().equals(today + "\n已签");
		}
		assertTrue(shown);
		// a second sign-in the same day is refused by the server
		page.findViewById(R.id.make_coin_sign_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "今天已经签到过了".equals(latestToast());
			}
		});
		assertEquals(before + 10, coins(member));
	}
}
