/*
 * Shows a full-screen image gallery for the push detail page, taking the image list and starting
 * index from the SdkManager singleton. The images are bound to a JZADGallery through
 * PushGridAdapter, and item taps go to FinishItemClickListener. With more than one image, a row of
 * dot indicators is built, and PageIndicatorListener updates it as the selection changes. Like the
 * detail page, it finishes without building a view when restored with HomeExit while the home
 * state is "0" or empty.
 */
package com.jalmetix.push.views;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmetix.ads.AdUtils;
import com.jalmetix.ads.SdkManager;
import com.jalmetix.ads.DownloadRegistry;
import com.jalmetix.ads.PageIndicatorListener;
import com.jalmetix.ads.Placeholder;
import com.jalmetix.ads.FinishItemClickListener;
import com.jalmetix.ads.PushGridAdapter;
import com.jalmetix.common.component.JZADGallery;
import com.jalmetix.common.views.BaseActivity;

import java.util.List;

/**
 * 推广详情页面
 * 
 */
public class JZADPushBigimgActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean showDetailView = true;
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
			new Placeholder();
			new AdUtils();
			// The layout is found at runtime by resource name through AdUtils.
			final LinearLayout view = (LinearLayout) AdUtils.inflateLayout(this, "jzad_30_detail_bigimg_large");
			view.setWillNotCacheDrawing(true);
			new AdUtils();
			// Images and the starting position come from the SdkManager singleton, not the intent.
			List imageList = SdkManager.getInstance().imageList;
			int selectedPosition = SdkManager.getInstance().imageIndex;
			final PushGridAdapter pushGridAdapter;
			JZADGallery gallery = (JZADGallery) AdUtils.findViewByName(this, "jzad_30_tab_content_recom_GuidePages", view);
			final ViewGroup group = (ViewGroup) AdUtils.findViewByName(this, "jzad_30_tab_content_recom_ViewGroup", view);
			// The indicator container is emptied so the dots are always built fresh from the
			// current list.
			group.removeAllViews();
			// A single image needs no indicator, so the row is hidden.
			if (imageList.size()==1){
				group.setVisibility(View.GONE);
			}
			pushGridAdapter = new PushGridAdapter(this, imageList, "bigimgOFdetailClick",null,gallery);
			gallery.setAdapter(pushGridAdapter);
			// The gallery opens at the stored index.
			gallery.setSelection(selectedPosition);
			gallery.setOnItemClickListener(new FinishItemClickListener(pushGridAdapter));
			
			
			if (imageList!=null&&imageList.size() > 1) {
				final int posCount = imageList.size();
				// There is one dot per image; with 4 images and index 2, the third dot gets the
				// focused drawable and the others get the plain one.
				final ImageView[] positionImage = new ImageView[posCount];
				for (int idx = 0; idx < posCount; idx++) {
					ImageView img = new ImageView(this);
					// Each dot is a 7.33 dp square converted to pixels, while the margins (5 left
					// and right, 15 bottom) are raw pixels and are not scaled.
					LinearLayout.LayoutParams layParam = new LinearLayout.LayoutParams(AdUtils.dpToPx(
							this, 7.33f), AdUtils.dpToPx(this, 7.33f));
					layParam.setMargins(5, 0, 5, 15);
					img.setLayoutParams(layParam);
					positionImage[idx] = img;
					if (idx == selectedPosition) {
						positionImage[idx].setBackgroundResource(AdUtils
								.getDrawableResId(
										this,
										"jzad_30_icon_page_indicator_focused"));
					} else {
						positionImage[idx]
								.setBackgroundResource(
										AdUtils
												.getDrawableResId(
														this,
														"jzad_30_icon_page_indicator"));
					}
					group.addView(positionImage[idx]);
				}
				// The listener gets the dot array so it can move the focused drawable as the
				// gallery selection changes.
				gallery.setOnItemSelectedListener(new PageIndicatorListener(this, positionImage));
			
			}
			if (view != null) {
				this.setContentView(view);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Only a garbage collection is requested here; this page does no receiver or bitmap-cache
		// cleanup.
		System.gc();

	}

}
