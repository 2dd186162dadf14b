package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.ui.freemake.UserSignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeActivityTest {

	@Test
	public void privilegesExpandTheirTextMarkThemselvesSeenAndLeadToTheSignIn() throws Exception {
		MoreTestSupport.signUp("861234567890010");
		PrivilegeActivity privileges = Robolectric.setupActivity(PrivilegeActivity.class);
		assertEquals("1", new ConfigDao(privileges).getValue("see_myprivilege"));
		TextView rebate = (TextView) privileges.findViewById(R.id.privilege_expand_00);
		assertEquals(2, rebate.getMaxLines());
		privileges.findViewById(R.id.privilege_share_one).performClick();
		assertEquals(100, rebate.getMaxLines());
		privileges.findViewById(R.id.privilege_share).performClick();
		assertEquals(UserSignActivity.class.getName(),
				shadowOf(privileges).getNextStartedActivity().getComponent().getClassName());
	}
}
