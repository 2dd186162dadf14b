package com.valdelix.ui.call;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valdelix.app.R;
import com.valdelix.app.net.background.AddressBookSyncThread;
import com.valdelix.mzzq.ui.FrameManager;
import com.valdelix.mzzq.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialPadSearchTest {
	private CallLogActivity frame;
	private ListView list;

	private String type(int key, final int results) throws Exception {
		frame.findViewById(key).performClick();
		PhoneProvider.waitUntil(() -> list.getAdapter() instanceof CallLogAdapter2 && list.getAdapter().getCount() == results
				&& (results > 0 || frame.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
		return results == 0 ? PhoneProvider.texts(frame.findViewById(R.id.empty_view))
				: PhoneProvider.texts(list.getAdapter().getView(0, null, list));
	}

	@Test
	public void findsContactsByDigitsOfTheNameAndOfTheNumber() throws Exception {
		PhoneProvider.install();
		FrameManager.instance = null; // a new process: no main screen from an earlier test
		PhoneProvider.addContact(1, "张三", "13800000001");
		PhoneProvider.addContact(2, "李四", "13900000002");
		AddressBookSyncThread.pendingContacts.clear();
		Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRAME_KEY", 0)).setup();
		frame = FrameManager.instance.getCallLogFrame();
		list = (ListView) frame.findViewById(R.id.calllog_list);

		type(R.id.key_nine, 2);
		assertTrue(type(R.id.key_serven, 1).contains("张三"));

		frame.findViewById(R.id.key_del).performLongClick();
		type(R.id.key_zero, 2);
		type(R.id.key_zero, 2);
		assertTrue(type(R.id.key_two, 1).contains("李四"));
		assertTrue(type(R.id.key_five, 0).contains("没有搜索到联系人"));
	}
}
