/*
 * Opens a system settings screen from the host's activity on tap: general settings when the API
 * level is above 10, otherwise wireless settings.
 */
package com.jalmetix.ads;

import android.content.Intent;
import android.os.Build;
import android.view.View;

/** 
 * 类描述:点击设置<br>
 */  
final class SettingsClickListener2 implements View.OnClickListener {
	
	private PushDialogHost host = null;
	
	SettingsClickListener2(PushDialogHost paramPushDialogHost) {
		this.host = paramPushDialogHost;
	}
	
	@Override
	public final void onClick(View paramView) {
        if (Build.VERSION.SDK_INT > 10) {
        	Intent localIntent = new Intent("android.settings.SETTINGS");
        	host.activity.startActivity(localIntent);
        } else {
        	Intent localIntent = new Intent("android.settings.WIRELESS_SETTINGS");
        	host.activity.startActivity(localIntent);
        }
	}
	
}
