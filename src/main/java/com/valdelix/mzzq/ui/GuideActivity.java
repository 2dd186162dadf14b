/*
 * Shows a three-page image walkthrough in a ViewPager with an indicator row, then moves on to
 * RegisterActivity. onCreate builds the pages and attaches a page-change listener, which writes
 * currentPage and shows or hides registerButton. onClick reads currentPage either to step forward
 * or, on the last page, to call UiTools.launchActivityAndFinish. pageCount must match the number
 * of pages added.
 */
package com.valdelix.mzzq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valdelix.app.R;
import com.valdelix.mzzq.util.UiTools;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements View.OnClickListener {
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	Button registerButton;
	int currentPage = 0;
	int pageCount = 3;

	/**
	 * Every child of the indicator layout must be an ImageView; the child at position gets the
	 * selected drawable and all the others the unselected one.
	 */
	final void updateIndicator(int position) {
		int count = indicatorLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
			if (i == position) {
				imageView.setBackgroundResource(R.drawable.selected_indicator);
			} else {
				imageView.setBackgroundResource(R.drawable.unselected_indicator);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The register button launches at once; any other click comes from a page image and either
		// moves one page forward or, on the last page, opens the same screen.
		switch (v.getId()) {
		case R.id.btn_register:
			UiTools.launchActivityAndFinish(this, RegisterActivity.class, null,
					true);
			break;
		default:
			if (currentPage == pageCount - 1) {
				UiTools.launchActivityAndFinish(this, RegisterActivity.class,
						null, true);
			} else {
				int index = currentPage + 1;
				viewPager.setCurrentItem(index);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiTools.disableTitleBar(this);
		setContentView(R.layout.a_guide_layout);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		indicatorLayout = (LinearLayout) findViewById(R.id.linearLayout_indicator);
		registerButton = (Button) findViewById(R.id.btn_register);
		// Stays hidden until the page listener reports the last page.
		registerButton.setVisibility(View.GONE);
		registerButton.setOnClickListener(this);
		ImageView guide0 = new ImageView(this);
		guide0.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		guide0.setBackgroundResource(R.drawable.a_guide_1);
		// Tapping a page image goes through onClick, so each image steps the guide forward.
		guide0.setOnClickListener(this);

		ImageView guide1 = new ImageView(this);
		guide1.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		guide1.setBackgroundResource(R.drawable.a_guide_2);
		guide1.setOnClickListener(this);

		ImageView guide2 = new ImageView(this);
		guide2.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		guide2.setBackgroundResource(R.drawable.a_guide_3);
		guide2.setOnClickListener(this);

		List<View> list = new ArrayList<View>();
		list.add(guide0);
		list.add(guide1);
		list.add(guide2);
		viewPager.setAdapter(new GuidePagerAdapter(this, list));
		viewPager.setOnPageChangeListener(new GuideActivity$GuidePageChangeListener(this));
		// Sets the indicator for page 0 here, since no page has been selected through the listener
		// yet.
		updateIndicator(currentPage);
	}
}
