/*
 * Opens system settings from the search view's activity. It uses the general settings screen when
 * SDK_INT is above 10 and the wireless settings screen otherwise.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.view.View;

final class SettingsClickListener6 implements View.OnClickListener {
	
	private SearchResultsView owner;
	
	SettingsClickListener6(SearchResultsView view){
		
		this.owner = view;
	}
	
	@Override
	public final void onClick(View v) {
		
		if(Build.VERSION.SDK_INT > 10){
			
			owner.activity.startActivity(new Intent(
				android.provider.Settings.ACTION_SETTINGS));
		}else{
			
			owner.activity.startActivity(new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS));
		}
	}
}
