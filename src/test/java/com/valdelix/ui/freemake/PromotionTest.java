package com.valdelix.ui.freemake;

import static com.valdelix.ui.freemake.FreeMakeTestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.InviteDao;
import com.valdelix.mzzq.data.Notice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My promotion shows the member's link and the friends it brought.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	@Test
	public void showsTheLinkAndTheInvitedFriends() throws Exception {
		String member = login("860000000000601", 0);
		Notice invite = new Notice();
		invite.setTitle("13800000002");
		invite.setLevel(1);
		new InviteDao(RuntimeEnvironment.getApplication()).insertInvite(invite);
		PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class).setup().get();
		assertTrue(((TextView) promotion.findViewById(R.id.promotion_link)).getText().toString().contains(member));
		ListView list = (ListView) promotion.findViewById(R.id.promotion_list);
		int last = list.getAdapter().getCount() - 1;
		TextView name = (TextView) list.getAdapter().getView(last, null, list).findViewById(R.id.promotion_item_name);
		TextView tasks = (TextView) list.getAdapter().getView(last, null, list).findViewById(R.id.promotion_item_tasks);
		assertTrue(name.getText().toString().endsWith("0002"));
		assertEquals("1 任务", tasks.getText().toString());
	}
}
