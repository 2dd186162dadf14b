package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.stubs.server.StandInServers;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TradeActivityTest {

	@Test
	public void ledgerPagesThroughItsEntriesAndFiltersIncomeAndSpending() throws Exception {
		MoreTestSupport.signUp("861234567890004");
		for (int i = 0; i < 19; i++) {
			StandInServers.changeCoins(AppConfig.memberCode, 10, "奖励");
		}
		for (int i = 0; i < 5; i++) {
			StandInServers.changeCoins(AppConfig.memberCode, -3, "通话");
		}
		final TradeActivity ledger = Robolectric.setupActivity(TradeActivity.class);
		waitForRows(ledger, 20);
		assertEquals(View.VISIBLE, ledger.loadMoreButton.getVisibility());
		ledger.loadMoreButton.performClick();
		waitForRows(ledger, 25);
		assertEquals(View.GONE, ledger.loadMoreButton.getVisibility());

		ledger.findViewById(R.id.trade_tab_spend).performClick();
		waitForRows(ledger, 5);
		assertEquals("-3淘币", amount(ledger, 4));
		ledger.findViewById(R.id.trade_tab_income).performClick();
		waitForRows(ledger, 20);
		assertTrue(amount(ledger, 19).startsWith("+"));
	}

	@Test
	public void tabPickedWhileAnotherTabLoadsShowsOnlyItsEntries() throws Exception {
		MoreTestSupport.signUp("861234567890014");
		StandInServers.changeCoins(AppConfig.memberCode, 10, "奖励");
		StandInServers.changeCoins(AppConfig.memberCode, -3, "通话");
		final TradeActivity ledger = Robolectric.setupActivity(TradeActivity.class);
		ledger.findViewById(R.id.trade_tab_income).performClick();
		ledger.findViewById(R.id.trade_tab_spend).performClick();
		waitForRows(ledger, 1);
		assertEquals("-3淘币", amount(ledger, 0));
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
	}

	private static void waitForRows(final TradeActivity ledger, final int rows) throws Exception {
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ledger.listContainer.getChildCount() == rows;
			}
		});
	}

	private static String amount(TradeActivity ledger, int row) {
		return ((TextView) ledger.listContainer.getChildAt(row).findViewById(R.id.trade_row_amount)).getText().toString();
	}
}
