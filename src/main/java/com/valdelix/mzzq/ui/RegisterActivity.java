package com.valdelix.mzzq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.valdelix.app.MyApplication;
import com.valdelix.app.R;
import com.valdelix.app.net.background.RegisterRewardTask;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

/**
 * Sign-up: "claim" registers this device (RegisterRewardTask, which saves the user and shows the
 * reward); once the user is saved and the reward dialog is closed, the main screen opens.
 */
public class RegisterActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_claim:
			new RegisterRewardTask(this, null, null, "正在注册").execute();
			break;
		case R.id.register_login:
			UiTools.launchActivityAndFinish(this, LoginActivity.class, null, true);
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The focus comes back when the reward dialog closes.
		if (hasFocus && UserManager.loadUser(this) != null) {
			UiTools.launchActivityAndFinish(this, MainActivity.class, null, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.register);
		findViewById(R.id.register_claim).setOnClickListener(this);
		findViewById(R.id.register_login).setOnClickListener(this);
		MyApplication.addActivity(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.a(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.removeActivity(this);
	}
}
