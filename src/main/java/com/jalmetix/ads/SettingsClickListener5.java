/*
 * Opens system settings from the footer once a next-page load failed with no network.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.view.View;

final class SettingsClickListener5 implements View.OnClickListener {

	private FavoritesPage owner;

	SettingsClickListener5(FavoritesPage parent) {
		this.owner = parent;
	}

	public final void onClick(View v) {
		// Above API level 10 the general settings screen opens; on older versions, the wireless
		// settings screen.
		if (Build.VERSION.SDK_INT > 10) {
			this.owner.activity.startActivity(new Intent("android.settings.SETTINGS"));
		} else {
			this.owner.activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
		}
	}
}
