/*
 * Resets the invite selection by clearing the shared static selectedContacts. It then redraws the
 * list so the check boxes update, and restores the button text to "发送邀请".
 */
package com.valdelix.ui.call;

import android.view.View;

final class InviteResetListener implements View.OnClickListener {

	InviteResetListener(InviteActivity a) {
		
		activity = a;
	}
	
	public final void onClick(View view) {
        if(InviteActivity.selectedContacts != null)
        	InviteActivity.selectedContacts.clear();
        if(activity.adapter != null)
        	activity.adapter.notifyDataSetChanged();
        activity.inviteButton.setText("发送邀请");
	}
	
	private InviteActivity activity;

}
