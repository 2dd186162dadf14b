package com.jalmetix.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.jalmetix.common.component.JZADGallery;

import java.util.List;

/**
 * The "bigimg" page of JZAD30ViewActivity: the images PushUtils.openBigImage left in SdkManager,
 * full screen from the chosen one on; a tap closes the page.
 */
public final class BigImageView {
	private Activity activity;
	private LinearLayout rootView;
	private PushGridAdapter adapter;

	public BigImageView(Activity activity) {
		this.activity = activity;
	}

	public View createView() {
		rootView = (LinearLayout) PushUtils.inflateLayout(activity, "jzad_30_detail_bigimg_large");
		return rootView;
	}

	public void bindViews() {
		List images = SdkManager.getInstance().imageList;
		JZADGallery gallery = (JZADGallery) PushUtils.findViewByName(activity, "jzad_30_tab_content_recom_GuidePages", rootView);
		PushUtils.findViewByName(activity, "jzad_30_tab_content_recom_ViewGroup", rootView).setVisibility(View.GONE);
		if (images == null) {
			return;
		}
		adapter = new PushGridAdapter(activity, images, "bigimgOFdetailClick", null, gallery);
		gallery.setAdapter(adapter);
		gallery.setSelection(SdkManager.getInstance().imageIndex);
		gallery.setOnItemClickListener(new FinishItemClickListener(adapter));
	}

	public void release() {
		adapter = null;
	}
}
