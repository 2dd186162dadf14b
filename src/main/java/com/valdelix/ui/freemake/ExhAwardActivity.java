/*
 * A page view with three buttons, each of which opens ConvertActivity with a different integer
 * under "TYPE_NAME". The click listeners are attached once, after the view is inflated. The page
 * lifecycle hooks called by the hosting container do nothing here.
 */
package com.valdelix.ui.freemake;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.BaseLinearLayout;
import com.valdelix.app.ui.recharge.ConvertActivity;
import com.valdelix.mzzq.util.UiTools;

public class ExhAwardActivity extends BaseLinearLayout implements View.OnClickListener {
	private Context context;
	/**
	 * Guards bindViews so listeners are attached only once, even if onFinishInflate runs again.
	 */
	private boolean bound;

	/**
	 * Each id must be present in the inflated layout, because bindViews calls setOnClickListener
	 * on every findViewById result.
	 */
	private int[] buttonIds = { //
			R.id.fre_make_hb_btn, //
			R.id.fre_make_hongbb_btn, //
			R.id.fre_make_txb_btn, //
	};

	public ExhAwardActivity(Context context) {
		super(context);
		this.context = context;

	}

	public ExhAwardActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private void bindViews() {
		bound = true;
		for (int i = 0; i < buttonIds.length; i++) {
			findViewById(buttonIds[i]).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Bundle b = null;
		// The TYPE_NAME values do not follow button order: the first button sends 1, the second 0
		// and the third 2.
		switch (v.getId()) {
		case R.id.fre_make_hb_btn:
			b = new Bundle();
			b.putInt("TYPE_NAME", 1);
			// Launches with the context stored by the constructor, not with an Activity passed in
			// at click time.
			UiTools.launchActivity(context, ConvertActivity.class, b);
			break;
		case R.id.fre_make_hongbb_btn:
			b = new Bundle();
			b.putInt("TYPE_NAME", 0);
			UiTools.launchActivity(context, ConvertActivity.class, b);
			break;
		case R.id.fre_make_txb_btn:
			b = new Bundle();
			b.putInt("TYPE_NAME", 2);
			UiTools.launchActivity(context, ConvertActivity.class, b);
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

	@Override
	public void onCreate(Intent argument) {

	}

	@Override
	public void onShow(Intent argument) {

	}

	@Override
	public void onDestroy() {

	}
}
