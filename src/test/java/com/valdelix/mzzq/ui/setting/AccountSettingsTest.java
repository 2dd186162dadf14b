package com.valdelix.mzzq.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.stubs.server.StandInServers;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

	@Test
	public void changePasswordRefusesAWrongOldOneAndTakesTheRightOne() throws Exception {
		String password = MoreTestSupport.signUp("861234567890002");
		AppConfig.password = null;
		new ConfigDao(org.robolectric.RuntimeEnvironment.getApplication()).deleteValue("PASSWORD");
		final UpdatePwdActivity screen = Robolectric.setupActivity(UpdatePwdActivity.class);
		fill(screen, R.id.up_et_old, "wrong1");
		fill(screen, R.id.up_et_new, "newpass1");
		fill(screen, R.id.up_et_confirm, "newpass1");
		screen.findViewById(R.id.up_bt_submit).performClick();
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && screen.submitButton.isEnabled();
			}
		});
		assertEquals(CommonUtils.md5(password), StandInServers.member(AppConfig.memberCode).get("password"));

		fill(screen, R.id.up_et_old, password);
		screen.findViewById(R.id.up_bt_submit).performClick();
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		assertEquals(CommonUtils.md5("newpass1"), StandInServers.member(AppConfig.memberCode).get("password"));
		assertEquals(1, MoreTestSupport.post(com.valdelix.mzzq.config.UrlConstants.userCenter10002Url,
				"loginName", AppConfig.memberCode, "passWord", CommonUtils.md5(password)).getInt("ret"));
	}

	@Test
	public void settingsBindAPhoneAndTheMemberRowSetsAnAccountName() throws Exception {
		MoreTestSupport.signUp("861234567890003");
		SetingActivity settings = Robolectric.setupActivity(SetingActivity.class);
		settings.findViewById(R.id.set_ll_two).performClick();
		Intent bind = shadowOf(settings).getNextStartedActivity();
		final UpdateMemberActivity phone = Robolectric.buildActivity(UpdateMemberActivity.class, bind).setup().get();
		fill(phone, R.id.um_et, "13800138000");
		phone.findViewById(R.id.um_bt).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		MoreActivityTest.findByText(confirm.getWindow().getDecorView(), "确定").performClick();
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return phone.isFinishing();
			}
		});
		assertEquals("13800138000", StandInServers.member(AppConfig.memberCode).get("phone"));
		assertEquals("13800138000", UserManager.loadUser(phone).getPhoneNumber());

		Intent name = new Intent(phone, UpdateMemberActivity.class).putExtra("UPD_TYPE_NAME", 1);
		final UpdateMemberActivity account = Robolectric.buildActivity(UpdateMemberActivity.class, name).setup().get();
		fill(account, R.id.um_et, "韩梅梅88");
		account.findViewById(R.id.um_bt).performClick();
		MoreTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return account.submitButton.isEnabled();
			}
		});
		assertEquals("韩梅梅88", StandInServers.member(AppConfig.memberCode).get("nickName"));
		assertEquals("韩梅梅88", UserManager.loadUser(account).getNickname());
	}

	static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}
}
