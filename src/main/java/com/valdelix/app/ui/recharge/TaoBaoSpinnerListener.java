/*
 * Spinner selection listener for the TaoBao prepaid screen; it holds the activity reference but
 * takes no action when an item is selected or when the selection is cleared.
 */
package com.valdelix.app.ui.recharge;

import android.view.View;
import android.widget.AdapterView;

final class TaoBaoSpinnerListener implements AdapterView.OnItemSelectedListener {
	private TaoBaoPrepaidActivity activity;

	TaoBaoSpinnerListener(TaoBaoPrepaidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String temp = "nItemSelected----------->" + position;

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
