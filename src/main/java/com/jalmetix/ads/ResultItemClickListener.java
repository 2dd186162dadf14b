package com.jalmetix.ads;

import android.view.View;
import android.widget.AdapterView;

/** A row of the result list: opens the app's detail page. */
final class ResultItemClickListener implements AdapterView.OnItemClickListener {
	private SearchResultsView owner;

	ResultItemClickListener(SearchResultsView owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position < owner.adapter.getCount() && ClickState.getInstance().clickable) {
			ClickState.getInstance().clickable = false;
			PushUtils.openDetailActivity(owner.activity, (MenuItem2) owner.adapter.getItem(position), owner.type);
		}
	}
}
