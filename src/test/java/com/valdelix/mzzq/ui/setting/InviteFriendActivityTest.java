package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.valdelix.app.R;
import com.valdelix.ui.call.InviteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendActivityTest {

	@Test
	public void inviteAFriendOpensTheContactInvitation() throws Exception {
		InviteFriendActivity invite = Robolectric.setupActivity(InviteFriendActivity.class);
		invite.findViewById(R.id.invite_friend_btn).performClick();
		assertEquals(InviteActivity.class.getName(),
				shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
	}
}
