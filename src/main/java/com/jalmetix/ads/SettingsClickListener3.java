/*
 * Opens a system settings screen from the owner DownloadTask's activity when its view is clicked.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

final class SettingsClickListener3 implements View.OnClickListener {
	
	private DownloadTask owner;
	
	SettingsClickListener3(DownloadTask owner) {
		this.owner = owner;
	}
    
	@Override
	public void onClick(View view) {
		// API levels above 10 open the general settings screen; level 10 and below open the
		// wireless settings screen.
		if (Build.VERSION.SDK_INT > 10) {
			this.owner.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
		} else {
			this.owner.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}

}
