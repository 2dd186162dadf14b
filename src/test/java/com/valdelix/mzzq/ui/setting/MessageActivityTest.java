package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.valdelix.app.R;
import com.valdelix.app.ui.recharge.PrepaidNavigationActivity;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.data.MessageDao;
import com.valdelix.mzzq.data.TaskRecord2;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	@Test
	public void aMessageOpensTheScreenItsStatusNames() throws Exception {
		MoreTestSupport.signUp("861234567890005");
		Context context = RuntimeEnvironment.getApplication();
		TaskRecord2 message = new TaskRecord2();
		message.setType(1);
		message.setTitle("充值优惠");
		message.setContent("充值送淘币");
		message.setStatus(3);
		message.setStartTime(System.currentTimeMillis());
		message.setEndTime(System.currentTimeMillis());
		new MessageDao(context).insert(message);
		new ConfigDao(context).putValue("NEW_MESSAGE_COUNT", "1");

		final MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return messages.messageList.getChildCount() == 1;
			}
		});
		assertNull(new ConfigDao(context).getValue("NEW_MESSAGE_COUNT"));
		messages.messageList.getChildAt(0).findViewById(R.id.tv_btn).performClick();
		assertEquals(PrepaidNavigationActivity.class.getName(),
				shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
	}
}
