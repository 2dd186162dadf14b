/*
 * A two-tab page that hosts an award page and a coin page in a ViewPager. onFinishInflate binds
 * the pager and the tab clicks. onCreate then sets up the top bar, inflates both pages, installs
 * the adapter and swipe listener, and opens the coin page. Tab clicks, swipes and onShow all reach
 * setCurrentItem. That method ignores a repeat of the current position, creates each page the
 * first time it is shown, calls the page's onShow and restyles the tabs. onDestroy clears the
 * shared position and the page references.
 */
package com.valdelix.ui.freemake;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.BaseLinearLayout;
import com.valdelix.mzzq.ui.TopActivity;

import java.util.ArrayList;
import java.util.List;

public class FreeMakeActivity extends BaseLinearLayout implements View.OnClickListener {
	Context context;
	private LayoutInflater inflater;
	/**
	 * Static, so every instance shares it; -1 means no page has been selected yet, so the first
	 * setCurrentItem call always proceeds.
	 */
	private static int currentPosition = -1;
	private boolean bound;
	private TopActivity topBar;
	private ViewPager viewPager;
	private int[] tabIds = { R.id.fre_make_coin_award_btn,
			R.id.fre_make_make_coin_btn,
	};
	private ExhAwardActivity awardPage;
	private MakeCoinActivity coinPage;

	public FreeMakeActivity(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * Only this constructor sets inflater, which onCreate needs in order to inflate the two pages.
	 */
	public FreeMakeActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private void bindViews() {
		bound = true;
		viewPager = (ViewPager) this.findViewById(R.id.fre_make_view_pager);
		for (int i = 0; i < tabIds.length; i++) {
			findViewById(tabIds[i]).setOnClickListener(this);
		}
	}

	/**
	 * Updates state before moving the pager; when the pager's selection change calls
	 * setCurrentItem through the listener, the call returns early because currentPosition already
	 * matches.
	 */
	private void setCurenntView(int position) {
		setCurrentItem(position);
		viewPager.setCurrentItem(position);
	}

	/**
	 * Each tab must be a LinearLayout whose child 0 is a TextView and child 1 an ImageView, and
	 * tab index i corresponds to pager position i; a position outside 0..1 greys out every tab.
	 */
	private void setOption(int position) {
		for (int i = 0; i < tabIds.length; i++) {
			LinearLayout tab = (LinearLayout) findViewById(tabIds[i]);
			TextView text = (TextView) tab.getChildAt(0);
			ImageView line = (ImageView) tab.getChildAt(1);
			if (position == i) {
				text.setTextColor(getResources().getColor(R.color.fm_yellow2));
				line.setVisibility(View.VISIBLE);
			} else {
				text.setTextColor(getResources().getColor(R.color.fm_gery19));
				line.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fre_make_coin_award_btn:
			setCurenntView(0);
			break;
		case R.id.fre_make_make_coin_btn:
			setCurenntView(1);
			break;
		default:
			break;

		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (!bound) {
			bindViews();
		}

	}

	// the argument may carry the page to show under "OPTION_KEY"
	@Override
	public void onShow(Intent argument) {
		int option = -1;
		if (argument != null) {
			option = argument.getIntExtra("OPTION_KEY", -1);
		}
		// -1, either from a missing extra or a null argument, leaves the current page unchanged.
		if (option != -1) {
			setCurenntView(option);
		}
	}

	@Override
	public void onCreate(Intent argument) {
		topBar = (TopActivity) findViewById(R.id.fm_activity_top);
		topBar.setTopTitle("免费赚");
		topBar.setRightBtnText("小秘书");
		topBar.setRightBtnBackground(R.drawable.top_message_bg);
		topBar.setRightBtnOnClickListener(new OpenMessageListener(this));
		awardPage = (ExhAwardActivity) inflater.inflate(R.layout.fm_exch_award_layout, null);
		coinPage = (MakeCoinActivity) inflater.inflate(R.layout.fm_make_coin_layout, null);
		List views = new ArrayList();
		views.add(awardPage);
		views.add(coinPage);
		viewPager.setAdapter(new FreeMakeActivity$MyViewPagerAdapter(this, views));
		viewPager.setOnPageChangeListener(new FreeMakeActivity$MyPageChangeListener(this));
		// Opens on the coin page, index 1, which creates that page on this first call because
		// currentPosition is still -1.
		setCurenntView(1);
	}

	@Override
	public void onDestroy() {
		// Resetting the shared static lets the next instance's first setCurrentItem go through
		// even for the same position.
		currentPosition = -1;
		if (awardPage != null) {
			awardPage.onDestroy();
		}
		if (coinPage != null) {
			coinPage.onDestroy();
		}
		awardPage = null;
		coinPage = null;
		topBar = null;
		viewPager = null;
	}

	@Override
	public void onEnter() {
		if (coinPage != null) {
			coinPage.onEnter();
		}
	}

	/**
	 * For example, calling with 0 twice runs the page setup once; the second call returns at the
	 * equality check. A position other than 0 or 1 is still stored and passed to setOption, but it
	 * touches no page.
	 */
	public void setCurrentItem(int position) {
		if (currentPosition == position)
			return;
		currentPosition = position;
		// each page is created the first time it is shown
		if (position == 0) {
			if (!awardPage.entered) {
				awardPage.entered = true;
				awardPage.onCreate(null);
			}
			awardPage.onShow(null);

		} else if (position == 1) {
			if (!coinPage.entered) {
				coinPage.entered = true;
				coinPage.onCreate(null);
			}
			coinPage.onShow(null);
		}
		setOption(position);
	}
}
