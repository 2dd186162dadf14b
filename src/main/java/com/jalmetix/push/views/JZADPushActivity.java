/*
 * Shows the push ad detail page that PushDialogHost builds for the ad id in the intent. When the
 * activity is restored from a state marked HomeExit while the shared home state is "0" or empty,
 * it finishes instead and builds no view. On destroy, it unregisters the host's download receiver,
 * recycles every cached bitmap that is still reachable and clears the shared cache.
 */
package com.jalmetix.push.views;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalmetix.ads.PushDialogHost;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.PushConfig;
import com.jalmetix.common.views.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * 推广详情页面
 * 
 */
public class JZADPushActivity extends BaseActivity {

	private PushDialogHost view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean showDetailView = true;
		// savedInstanceState is non-null only when the system recreates the activity.
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("HomeExit") && (DownloadRegistry.homeState.equals("0") || DownloadRegistry.homeState.equals(""))) {
				showDetailView = false;
				this.finish();
			}
		}

		if (showDetailView) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			Bundle extras = getIntent().getExtras();
			// adid stays empty when the intent has no extras.
			String adid = "";
			if (extras != null) {
				adid = extras.getString("adid");
			}
			view = new PushDialogHost(this, adid);
			View cvs = view.createView();
			// Content is set only when createView returns a view; otherwise the window stays
			// empty.
			if (cvs != null) {
				this.setContentView(cvs);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// view is set only when the page was built, and its receiver only when it had an ad id, so
		// the close-on-restore path and a page without an ad id skip unregistering.
		if (view != null && view.downloadReceiver != null) {
			this.unregisterReceiver(view.downloadReceiver);
		}
		new PushConfig();
		try {
			if (DownloadRegistry.bitmapCache != null && DownloadRegistry.bitmapCache.size() > 0) {
				java.util.Iterator<java.util.Map.Entry<String, WeakReference<Bitmap>>> e = DownloadRegistry.bitmapCache.entrySet().iterator();
				Bitmap bm = null;
				while (e.hasNext()) {
					// A weak reference whose bitmap was already collected returns null and is
					// skipped; bitmaps still reachable are recycled before the map is cleared.
					bm = e.next().getValue().get();
					if (bm != null) {
						bm.recycle();
					}
				}
				DownloadRegistry.bitmapCache.clear();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		System.gc();

	}

}
