package com.valdelix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import com.valdelix.stubs.server.StandInServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches a launcher activity of the manifest by its launcher intent, as the
 * device's home screen would, lets it run, and saves every screen it reaches as a PNG under
 * target/screens/. Run with {@code mvn -q test -Dtest=StartApp#app} (the app) or
 * {@code mvn -q test -Dtest=StartApp#store} (the store).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** Before the Application is created: its onCreate starts the store SDK, whose first requests go out at once. */
	@BeforeClass
	public static void startStandIns() {
		StandInServers.start();
	}

	@Test
	public void app() throws Exception {
		// the device's IMEI, which the sign-up sends
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000000001");
		run("com.valdelix.mzzq.ui.WelcomeActivity", "app", "com.valdelix.mzzq.ui.MainActivity");
	}

	/**
	 * The store's tab host, then the host's part, which Robolectric's TabHost leaves undone: the
	 * splash hides once its time is past, and the current tab's content activity starts.
	 */
	@Test
	public void store() throws Exception {
		run("com.jalmetix.appshop.views.JZADTabActivity", "store", null);
		// Robolectric's TabHost keeps the splash's placeholder tab through clearAllTabs: the current
		// tab is found by its tag, which the store gives each menu tab by its index
		TabHost tabs = (TabHost) shown.findViewById(android.R.id.tabhost);
		TabHost.TabSpec current = null;
		for (int i = 0; i < 100 && current == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			current = shadowOf(tabs).getSpecByTag(String.valueOf(tabs.getCurrentTab()));
		}
		// past the splash's time, when its layer over the tabs hides
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		save(shown, new File("target/screens", "store-1-" + shown.getClass().getSimpleName() + "-loaded.png"));
		Intent content = shadowOf(current).getContentAsIntent();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(content.getComponent().getClassName());
		Activity page = Robolectric.buildActivity(type, content).setup().get();
		// its list loads on its own threads and delayed posts
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		save(page, new File("target/screens", "store-2-" + type.getSimpleName() + ".png"));
	}

	/** The screen the run reached last. */
	private Activity shown;

	/**
	 * With a last screen given, a screen that starts nothing by itself waits for its user: a new
	 * user taps it (the guide's pages, the sign-up button) and closes the dialog it shows, until
	 * the last screen opens.
	 */
	private void run(String launcher, String prefix, String last) throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(intent, 0);
		Intent start = null;
		for (ResolveInfo info : found) {
			if (info.activityInfo.name.equals(launcher)) {
				start = new Intent(intent).setClassName(info.activityInfo.packageName, launcher)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		if (start == null) throw new AssertionError("no launcher entry for " + launcher);
		File dir = new File("target/screens");
		dir.mkdirs();
		for (int screen = 1; start != null && screen <= 6; screen++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(start.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, start).setup();
			Activity activity = controller.get();
			shown = activity;
			settle();
			save(activity, new File(dir, prefix + "-" + screen + "-" + type.getSimpleName() + ".png"));
			if (type.getName().equals(last)) break;
			ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
			start = waitForNext(activity, last != null ? 5 : 1);
			for (int step = 0; last != null && start == null && step < 8; step++) {
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (dialog != null && dialog.isShowing()) {
					firstClickable(dialog.getWindow().getDecorView()).performClick();
					controller.windowFocusChanged(true);
				} else {
					firstClickable(activity.getWindow().getDecorView()).performClick();
				}
				start = waitForNext(activity, 10);
			}
			if (start != null && start.getComponent() == null) start = null;
			// a screen that opens nothing else is saved again once it has loaded
			if (start == null) save(activity, new File(dir, prefix + "-" + screen + "-" + type.getSimpleName() + "-loaded.png"));
		}
	}

	/** The activity the screen starts within the given seconds, or null (also on a new dialog). */
	private static Intent waitForNext(Activity activity, int seconds) throws InterruptedException {
		Dialog before = ShadowDialog.getLatestDialog();
		for (int i = 0; i < seconds * 10; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (next != null || (dialog != before && dialog.isShowing())) return next;
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		return null;
	}

	private static View firstClickable(View view) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view.isClickable()) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = firstClickable(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
	}

	private static void save(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
