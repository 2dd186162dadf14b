package com.valdelix.ui.freemake;

import static com.valdelix.ui.freemake.FreeMakeTestSupport.coins;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.latestToast;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.login;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.app.ui.recharge.ConvertActivity;
import com.valdelix.stubs.server.StandInServers;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Exchange awards: the award page opens the conversion screen, which takes the suites from the
 * server and submits the chosen one for the typed account.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeAwardTest {

	private ConvertActivity openQqCoins() throws Exception {
		return open(R.id.fre_make_hongbb_btn, 0);
	}

	private ConvertActivity open(int button, int type) throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ExhAwardActivity page = (ExhAwardActivity) host.getLayoutInflater().inflate(R.layout.fm_exch_award_layout, null);
		page.findViewById(button).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(type, intent.getIntExtra("TYPE_NAME", -1));
		final ConvertActivity convert = Robolectric.buildActivity(ConvertActivity.class, intent).setup().get();
		final Spinner spinner = (Spinner) convert.findViewById(R.id.amount_spinner1);
		// the server's suites arrive after the "choose" item
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return spinner.getCount() > 1;
			}
		});
		spinner.setSelection(1);
		return convert;
	}

	private void submit(ConvertActivity convert, String account) {
		((EditText) convert.findViewById(R.id.inputET)).setText(account);
		convert.findViewById(R.id.confirmButton).performClick();
	}

	private void waitForAlert() throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
						&& !(ShadowDialog.getLatestDialog() instanceof com.valdelix.mzzq.ui.LoadingDialog2);
			}
		});
	}

	@Test
	public void exchangesCoinsForQqCoins() throws Exception {
		final String member = login("860000000000101", 100);
		long before = coins(member);
		final ConvertActivity convert = openQqCoins();
		submit(convert, "123456789");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return coins(member) == before - 100;
			}
		});
		waitForAlert();
		assertTrue(((TextView) convert.findViewById(R.id.text_balance)).getText().toString().contains(String.valueOf(before - 100)));
		java.util.List<java.util.Map<String, Object>> done = StandInServers.records("conversions");
		assertEquals("123456789", done.get(done.size() - 1).get("user"));
	}

	@Test
	public void refusedWithTooFewCoins() throws Exception {
		String member = login("860000000000102", 0);
		long before = coins(member);
		ConvertActivity convert = openQqCoins();
		submit(convert, "123456789");
		waitForAlert();
		assertEquals(before, coins(member));
	}

	@Test
	public void warnsOfAnInvalidAccount() throws Exception {
		login("860000000000103", 0);
		ConvertActivity convert = openQqCoins();
		submit(convert, "");
		assertEquals("请输入QQ号码", latestToast());
		convert = open(R.id.fre_make_txb_btn, 2);
		submit(convert, "1380000000");
		assertEquals("手机号码只能为11位", latestToast());
	}
}
