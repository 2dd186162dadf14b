package com.valdelix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import com.valdelix.stubs.server.StandInServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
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

	@Test
	public void app() throws Exception {
		run("com.valdelix.mzzq.ui.WelcomeActivity", "app");
	}

	@Test
	public void store() throws Exception {
		run("com.jalmetix.appshop.views.JZADTabActivity", "store");
	}

	private void run(String launcher, String prefix) throws Exception {
		StandInServers.start();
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
			Activity activity = Robolectric.buildActivity(type, start).setup().get();
			settle();
			save(activity, new File(dir, prefix + "-" + screen + "-" + type.getSimpleName() + ".png"));
			ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
			settle();
			start = shadowOf(activity).getNextStartedActivity();
			if (start != null && start.getComponent() == null) start = null;
		}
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
