package com.valdelix.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog;
import android.view.View;
import android.widget.ListView;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

	@Test
	public void groupsCallsByNumberAndClearsOneNumberFromItsDetail() throws Exception {
		PhoneProvider.install();
		FrameManager.instance = null; // a new process: no main screen from an earlier test
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAME_KEY", 0)).setup().get();
		final CallLogActivity frame = FrameManager.instance.getCallLogFrame();
		final ListView list = (ListView) frame.findViewById(R.id.calllog_list);
		PhoneProvider.waitUntil(() -> frame.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

		long now = System.currentTimeMillis();
		PhoneProvider.addCall("13800000001", CallLog.Calls.OUTGOING_TYPE, now - 3000);
		PhoneProvider.addCall("13900000002", CallLog.Calls.MISSED_TYPE, now - 2000);
		PhoneProvider.addCall("13800000001", CallLog.Calls.INCOMING_TYPE, now - 1000);
		main.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		PhoneProvider.waitUntil(() -> list.getAdapter().getCount() == 2);
		String newest = PhoneProvider.texts(list.getAdapter().getView(0, null, list));
		assertTrue(newest, newest.contains("13800000001") && newest.contains("(2)"));

		list.getAdapter().getView(0, null, list).findViewById(R.id.call_bottom_layout).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		final CallLogDetailActivity detail = Robolectric.buildActivity(CallLogDetailActivity.class, next).setup().get();
		PhoneProvider.waitUntil(() -> detail.callLogs.size() == 2);
		shadowOf(detail).clickMenuItem(CallLogDetailActivity.menuClearId);
		PhoneProvider.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
		assertTrue(PhoneProvider.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

		assertEquals(0, PhoneProvider.count("calls", "number = ?", "13800000001"));
		assertEquals(1, PhoneProvider.count("calls", "number = ?", "13900000002"));
		assertEquals(0, detail.callLogs.size());
	}

	@Test
	public void reopenedMainScreenWatchesTheCallLogOnce() throws Exception {
		PhoneProvider.install();
		FrameManager.instance = null;
		Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAME_KEY", 0)).setup().destroy();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAME_KEY", 0)).setup().get();
		assertEquals(1, shadowOf(main.getContentResolver()).getContentObservers(CallLog.Calls.CONTENT_URI).size());
	}

	@Test
	public void detailOpenedWithoutANumberShowsNothing() throws Exception {
		PhoneProvider.install();
		final CallLogDetailActivity detail = Robolectric.buildActivity(CallLogDetailActivity.class).setup().get();
		PhoneProvider.waitUntil(() -> detail.callLogs != null);
		assertEquals(0, detail.callLogs.size());
	}
}
