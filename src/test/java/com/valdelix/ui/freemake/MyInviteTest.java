package com.valdelix.ui.freemake;

import static com.valdelix.ui.freemake.FreeMakeTestSupport.login;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.post;
import static com.valdelix.ui.freemake.FreeMakeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.valdelix.app.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My invites lists the invitations the server holds for the member.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInviteTest {

	@Test
	public void listsTheServersInvitations() throws Exception {
		String member = login("860000000000401", 0);
		post("m/userCenter.do?transCode=10007", "mbrCd=" + member + "&phones=13800000001");
		final MyInviteActivity invites = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
		final ListView list = (ListView) invites.findViewById(R.id.invite_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 1;
			}
		});
		TextView phone = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.itemText);
		assertTrue(phone.getText().toString().endsWith("0001"));
	}
}
