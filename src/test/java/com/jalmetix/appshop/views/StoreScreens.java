package com.jalmetix.appshop.views;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TabHost;

import com.jalmetix.ads.DownloadRegistry;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the store screen tests share: start the store, let its threads and looper run, read lists. */
final class StoreScreens {

	private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	/** Starts the activity as the store does (created, started, resumed, visible). */
	static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		started.add(controller);
		return controller.get();
	}

	/** The user leaves the store: every page started here is destroyed, last first. */
	static void leave() {
		for (int i = started.size() - 1; i >= 0; i--) {
			started.get(i).pause().stop().destroy();
		}
		started.clear();
		// the next test is a new process: no download manager of this one's pages
		DownloadRegistry.manager = null;
		DownloadRegistry.downloadManager = null;
	}

	/** Lets the looper and the background threads run until the condition holds (at most 10 s). */
	static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			if (condition.call()) return;
			Thread.sleep(100);
		}
	}

	/** The store from its launcher activity, once the server's menus are its tabs. */
	static JZADTabActivity home() throws Exception {
		final JZADTabActivity home = start(JZADTabActivity.class, null);
		final ShadowTabHost tabs = Shadows.shadowOf((TabHost) home.findViewById(android.R.id.tabhost));
		await(new Callable<Boolean>() {
			public Boolean call() {
				return tabs.getSpecByTag("3") != null;
			}
		});
		return home;
	}

	/** The intent of the home's tab with that tag. */
	static Intent tab(JZADTabActivity home, String tag) {
		ShadowTabHost tabs = Shadows.shadowOf((TabHost) home.findViewById(android.R.id.tabhost));
		return Shadows.shadowOf(tabs.getSpecByTag(tag)).getContentAsIntent();
	}

	/** The app names the rows of every plain list on the activity's screen show (one or two a row). */
	static List<String> listedApps(Activity activity) {
		List<String> names = new ArrayList<String>();
		collect(activity, activity.getWindow().getDecorView(), names);
		return names;
	}

	private static void collect(Activity activity, View view, List<String> names) {
		if (view instanceof ListView && !(view instanceof ExpandableListView)) {
			ListView list = (ListView) view;
			Adapter adapter = list.getAdapter();
			if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				View row = adapter.getView(i, null, list);
				for (String id : new String[] {"jzad_30_appname", "jzad_30_appname_2"}) {
					TextView name = (TextView) row.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
					if (name != null && shown(name, row) && name.getText().length() > 0) names.add(name.getText().toString());
				}
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(activity, ((ViewGroup) view).getChildAt(i), names);
			}
		}
	}

	private static boolean shown(View view, View row) {
		for (View v = view; v != null; v = v == row ? null : (View) v.getParent()) {
			if (v.getVisibility() != View.VISIBLE) return false;
		}
		return true;
	}

	/** Opens the manage tab's entry at that position (download manager, favourites, feedback, updates). */
	static JZAD30ViewActivity managePage(int position) throws Exception {
		JZAD30ViewActivity manage = start(JZAD30ViewActivity.class, tab(home(), "3"));
		android.widget.GridView grid = (android.widget.GridView) view(manage, "jzad_30_2_ManageList");
		grid.performItemClick(null, position, position);
		Intent page = Shadows.shadowOf(manage).getNextStartedActivity();
		return start(JZAD30ViewActivity.class, page);
	}

	/** A finger's tap on the middle of the view, through its window as the device delivers it. */
	static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the list clicks once its pressed state ends
	}

	/** The next activity the activity (or, through its application context, the app) started. */
	static Intent next(Activity activity) {
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		return next != null ? next : Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
	}

	static View view(Activity activity, String name) {
		return activity.getWindow().getDecorView().findViewById(
				activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
	}
}
