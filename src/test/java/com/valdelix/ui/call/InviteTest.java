package com.valdelix.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valdelix.app.R;
import com.valdelix.app.net.background.AddressBookSyncThread;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.stubs.server.StandInServers;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	private InviteActivity screen;
	private ListView list;

	@Before
	public void openInviteScreen() throws Exception {
		StandInServers.start();
		AppConfig.memberCode = PhoneProvider.member("86000000000" + (System.nanoTime() % 10000 + 10000), null, 0);
		PhoneProvider.install();
		PhoneProvider.addContact(1, "张三", "13800000001");
		PhoneProvider.addContact(2, "李四", "13800000002");
		PhoneProvider.addContact(3, "王五", "13800000003");
		AddressBookSyncThread.pendingContacts.clear();
		InviteActivity.selectedContacts.clear();
		screen = Robolectric.buildActivity(InviteActivity.class).setup().get();
		list = (ListView) screen.findViewById(R.id.list);
		PhoneProvider.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
	}

	@Test
	public void invitesTwoChosenContactsWithTheMemberAsInviter() throws Exception {
		final int before = StandInServers.records("invitations").size();
		for (int row = 0; row < 2; row++) {
			list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		}
		screen.findViewById(R.id.invite_friend).performClick();
		PhoneProvider.waitUntil(() -> StandInServers.records("invitations").size() == before + 1);

		List<Map<String, Object>> invitations = StandInServers.records("invitations");
		Map<String, Object> sent = invitations.get(invitations.size() - 1);
		assertEquals(AppConfig.memberCode, sent.get("mbrCd"));
		assertTrue(String.valueOf(sent.get("phones")), String.valueOf(sent.get("phones")).split(",").length == 2);
	}

	@Test
	public void sendingWithNoneChosenOnlyWarns() throws Exception {
		int before = StandInServers.records("invitations").size();
		screen.findViewById(R.id.invite_friend).performClick();
		PhoneProvider.waitUntil(() -> ShadowToast.getLatestToast() != null);
		Thread.sleep(300);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(PhoneProvider.texts(ShadowToast.getLatestToast().getView()).contains("还没有选择"));
		assertEquals(before, StandInServers.records("invitations").size());
		assertTrue(screen.findViewById(R.id.invite_friend).isEnabled());
	}
}
