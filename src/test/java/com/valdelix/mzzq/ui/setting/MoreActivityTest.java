package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.LoginActivity;
import com.valdelix.mzzq.ui.MainActivity;
import com.valdelix.stubs.server.StandInServers;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void moreFrameShowsTheServersBalanceAndNicknameAndLogsOut() throws Exception {
		MoreTestSupport.signUp("861234567890001");
		StandInServers.changeCoins(AppConfig.memberCode, 40, "奖励");
		MoreTestSupport.post(UrlConstants.userCenter10003Url, "mbrCd", AppConfig.memberCode, "nickname", "xiaoming");
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
		main.findViewById(R.id.main_tab_three).performClick();
		final View more = FrameManager.instance.getMoreFrame();
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) more.findViewById(R.id.more_balance)).getText().toString().endsWith("100");
			}
		});
		assertEquals("您好: xiaoming", ((TextView) more.findViewById(R.id.more_nick)).getText().toString());

		more.findViewById(R.id.more_logout).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		findByText(dialog.getWindow().getDecorView(), "退出").performClick();
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return main.isFinishing();
			}
		});
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(UserManager.loadUser(main));
	}

	static View findByText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = findByText(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
