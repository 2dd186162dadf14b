/*
 * Handles the confirm button of a CallDialog shown by UpdateMemberActivity: it closes the dialog,
 * refreshes the nickname row in the more frame when a FrameManager instance exists, and then
 * finishes the activity.
 */
package com.valdelix.mzzq.ui.setting;

import android.view.View;

import com.valdelix.mzzq.ui.CallDialog;
import com.valdelix.mzzq.ui.FrameManager;

final class DialogConfirmListener implements View.OnClickListener {
    private UpdateMemberActivity activity; 
    private CallDialog dialog;
    DialogConfirmListener(UpdateMemberActivity activity,CallDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        FrameManager manager = FrameManager.instance;
        if(manager!=null){
        	manager.getMoreFrame().refreshRLNickName();
        }
        activity.finish();
    }
}
