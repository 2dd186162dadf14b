package com.jalmetix.ads;

import android.view.View;

/**
 * Retry click: hides both empty-state views, shows the loading view, then reloads holder.
 */
final class ViewClickListener implements View.OnClickListener {
	private InterestPresenter holder;
	//constructor
	ViewClickListener(InterestPresenter lists){
		holder = lists;
	}
	@Override
	public void onClick(View v) {
		holder.noNetView.setVisibility(View.GONE);
		holder.noDataView.setVisibility(View.GONE);
		holder.loadingView.setVisibility(View.VISIBLE);
		InterestPresenter.postDelayedTask(holder);
	}
}
