/*
 * A custom layout view that, once onCreate() is called, finds its top bar and registers itself as
 * the bar's right-button click handler; onShow() and the Intent-taking lifecycle overrides do
 * nothing.
 */
package com.valdelix.mzzq.ui.taobao;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.valdelix.app.R;
import com.valdelix.mzzq.ui.BaseLinearLayout;
import com.valdelix.mzzq.ui.TopActivity;

public class TaoBaoActivity extends BaseLinearLayout implements View.OnClickListener{
	
	private TopActivity topActivity;
	
	
	public TaoBaoActivity(Context context) {
		super(context);
	}

	public TaoBaoActivity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	

	/**
	 * Must run after the layout's children exist, or the top bar lookup finds nothing; the no-arg
	 * onCreate() is separate from onCreate(Intent) and is not called by it.
	 */
	public void onCreate() {
		topActivity = (TopActivity) findViewById(R.id.top_tao_bao);
		topActivity.setRightBtnOnClickListener(this);
	}

	public void onShow() {
		
	}

	@Override
	public void onCreate(Intent intent) {
		
	}

	@Override
	public void onShow(Intent intent) {
		
	}

	@Override
	public void onDestroy() {
		
	}

	
}
