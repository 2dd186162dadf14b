package com.jalmetix.appshop.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.jalmetix.ads.MenuItem2;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the store screen tests share: start the store, let its threads and looper run, read lists. */
final class StoreScreens {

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
		final JZADTabActivity home = Robolectric.buildActivity(JZADTabActivity.class).setup().get();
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

	/** The app names in every plain list on the activity's screen. */
	static List<String> listedApps(Activity activity) {
		List<String> names = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), names);
		return names;
	}

	private static void collect(View view, List<String> names) {
		if (view.getClass() == ListView.class || view.getClass().getSuperclass() == ListView.class) {
			Adapter adapter = ((ListView) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				if (adapter.getItem(i) instanceof MenuItem2) names.add(((MenuItem2) adapter.getItem(i)).getAppName());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), names);
			}
		}
	}

	/** Opens the manage tab's entry at that position (download manager, favourites, feedback, updates). */
	static JZAD30ViewActivity managePage(int position) throws Exception {
		JZAD30ViewActivity manage = Robolectric.buildActivity(JZAD30ViewActivity.class, tab(home(), "3")).setup().get();
		android.widget.GridView grid = (android.widget.GridView) view(manage, "jzad_30_2_ManageList");
		grid.performItemClick(null, position, position);
		Intent page = Shadows.shadowOf(manage).getNextStartedActivity();
		return Robolectric.buildActivity(JZAD30ViewActivity.class, page).setup().get();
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
