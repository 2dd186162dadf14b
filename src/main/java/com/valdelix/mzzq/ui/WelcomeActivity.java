package com.valdelix.mzzq.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.data.ConfigDao;
import com.valdelix.mzzq.data.UserRecord;
import com.valdelix.mzzq.data.UserManager;
import com.valdelix.app.net.background.StartupThread;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;
import com.umeng.a.b_2;

import java.util.Timer;

/**
 * Splash screen that shows the app version, runs a repeating timer on a daemon thread and starts a
 * StartupThread.
 */
public class WelcomeActivity extends Activity {
	public Handler handler = new WelcomeHandler(this);
	private Timer timer;
	UserRecord userInfo = null;

	// Installs the launcher shortcut once, then opens the main screen for a stored user or the guide otherwise
	static void startNextActivity(WelcomeActivity activity) {
		// The "shortCut" key records that the shortcut broadcast was sent, so the broadcast goes
		// out only while that key is absent.
		if (!UserManager.hasConfigValue(activity, "shortCut")) {
			Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			shortcutIntent.putExtra("android.intent.extra.shortcut.NAME",
					activity.getResources().getString(R.string.app_name));
			shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
					Intent.ShortcutIconResource.fromContext(activity, R.drawable.ic_launcher));
			// With "duplicate" false the launcher is asked not to add a second icon with the same
			// name.
			shortcutIntent.putExtra("duplicate", false);
			Intent launchIntent = new Intent();
			launchIntent.setAction("android.intent.action.MAIN");
			launchIntent.addCategory("android.intent.category.LAUNCHER");
			// The shortcut's launch intent points back at this activity as a MAIN/LAUNCHER entry.
			launchIntent.setComponent(new ComponentName(activity.getPackageName(), activity.getClass().getName()));
			shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
			activity.sendBroadcast(shortcutIntent);
			// The key is written only after the broadcast. If the write throws, the error is just
			// logged and the shortcut is broadcast again on the next launch.
			ConfigDao writer = null;
			try {
				writer = new ConfigDao(activity);
				writer.putValue("shortCut", "1");
			} catch (Exception e) {
				LogUtils2.logException(activity.getClass(), e);
			} finally {
				if (writer != null) {
					writer.logClosing();
				}
			}
		}
		activity.userInfo = UserManager.loadUser(activity);
		if (activity.userInfo != null && !activity.userInfo.equals("")) {
			// The static session fields are filled before MainActivity is started.
			UiTools.loadUserInfo(activity);
			UiTools.launchActivityAndFinish(activity, MainActivity.class, null, true);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("key", "guide");
			UiTools.launchActivityAndFinish(activity, GuideActivity.class, bundle, true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.welcome);
		LogUtils2.logVerbose("WelcomeActivity------->onCreate 100180");
		
		TextView versionText = (TextView)this.findViewById(R.id.welcome_version_text);
		versionText.setText(CommonUtils.getAppVersionName(this));
		
		WelcomeTimerTask welcomeTimerTask = new WelcomeTimerTask(this);
		timer = new Timer(true);
		// A daemon timer does not keep the process alive. The first run is after 1 s, then it
		// repeats every 1 s.
		timer.schedule(welcomeTimerTask, 1000l, 1000l);
		
		StartupThread st = new StartupThread(this);
		st.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.a(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		b_2.b(this);
	}

}
