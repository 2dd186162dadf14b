package com.valdelix.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valdelix.app.R;
import com.valdelix.app.net.background.AddressBookSyncThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Test
	public void listsEachContactOnceFiltersByTypedNameAndOpensDetailWithBothNumbers() throws Exception {
		PhoneProvider.install();
		PhoneProvider.addContact(1, "张三", "13800000001", "020-8888");
		PhoneProvider.addContact(2, "丁一", "13900000003");
		AddressBookSyncThread.pendingContacts.clear();
		ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
		final ListView list = (ListView) contacts.findViewById(R.id.lv_list);
		PhoneProvider.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		EditText search = (EditText) contacts.findViewById(R.id.contacts_search_edit);
		assertEquals("搜索2位联系人", search.getHint().toString());
		// 丁 reads Ding first (pinyin4j's first reading), so 丁一 stands under D
		assertEquals(0, contacts.adapter.getLetterPosition("D"));

		search.setText("zhang");
		PhoneProvider.waitUntil(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);

		Intent detail = shadowOf(contacts).getNextStartedActivity();
		assertEquals(ContactsDetailActivity.class.getName(), detail.getComponent().getClassName());
		ContactsDetailActivity screen = Robolectric.buildActivity(ContactsDetailActivity.class, detail).setup().get();
		final LinearLayout numbers = (LinearLayout) screen.findViewById(R.id.contact_list);
		PhoneProvider.waitUntil(() -> numbers.getChildCount() == 2);
		String shown = PhoneProvider.texts(screen.getWindow().getDecorView());
		assertTrue(shown, shown.contains("张三") && shown.contains("13800000001") && shown.contains("0208888"));

		// the title bar's right button invites
		contacts.findViewById(R.id.top_right_btn).performClick();
		assertEquals(InviteActivity.class.getName(), shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());
	}
}
