/*
 * Keeps the dial-pad number field in step with its text. Before each edit it picks a font size
 * from the length. On each change it filters the call logs and toggles the main panel. After the
 * edit it restores the call-log list when the field is empty, or strips spaces otherwise.
 */
package com.valdelix.mzzq.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdelix.mzzq.util.CommonUtils;

final class PhoneNumberWatcher implements TextWatcher{
	private KeyBoardActivity activity;
	PhoneNumberWatcher(KeyBoardActivity bactivity){
		this.activity = bactivity;
	}
	@Override
	public final void afterTextChanged(Editable s) {
		String str = s.toString();
		String mstr = "PhoneNumberTextWatcher / str:"+str;
		if(CommonUtils.isNullOrEmpty(str)){
			if(activity.screenHelper!=null && activity.screenHelper.getCallLogFrame()!=null){
				activity.numberInput.setTextSize(18);
				activity.screenHelper.getCallLogFrame().showCallLogs();
			}
		}else if ((s.length() <= 0)
                || (s.toString().indexOf(" ") == -1)) {
			activity.numberInput.setSelection(s.length());
			activity.numberInput.requestFocus();
        }else {
            // strip spaces from the entered number
            String charLast = s.toString();
            charLast = charLast.replaceAll(" ", "");
            // setText re-enters this watcher; the second pass finds no space and only moves the
            // cursor to the end.
            activity.numberInput.setText(charLast);
            activity.numberInput.setSelection(charLast.length());
        }
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// count is 0 for a pure insertion, so the old length is used. Inserting into 12 characters
		// gives 12 and size 24, while deleting one character gives 1 and size 25.
		int changeCount = count;
		if(count==0){
			changeCount = s.length();
		}
		if(changeCount>=13){
			activity.numberInput.setTextSize(23);
		}else if (changeCount>=11) {
			activity.numberInput.setTextSize(24);
		}else{
			activity.numberInput.setTextSize(25);
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (s.length() > 0) {
        	if(activity.screenHelper!=null){
        		if(activity.screenHelper.getCallLogFrame()!=null){
        			activity.screenHelper.getCallLogFrame().searchCallLogs(s);
        		}
        		activity.screenHelper.getMainActivity().setPanelVisible(true);
        	}
        }else {
        	if(activity.screenHelper!=null){
        		activity.screenHelper.getMainActivity().setPanelVisible(false);
        	}
        }
	}
	

}
