package com.jalmetix.ads;

import android.content.Intent;
import android.view.View;

import com.jalmetix.appshop.views.JZADSearchActivity;

/** The manage page's search bar: opens the search page. */
final class ManageSearchClickListener implements View.OnClickListener {
	private ManagePage page;

	ManageSearchClickListener(ManagePage page) {
		this.page = page;
	}

	public void onClick(View v) {
		page.activity.startActivity(new Intent(page.activity, JZADSearchActivity.class));
	}
}
