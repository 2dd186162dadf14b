/*
 * Drives the welcome screen's exits. Code 1 messages count ticks and start the next activity on
 * the second tick. A code 2 message waits two seconds on the handler's thread, then opens
 * LoginActivity.
 */
package com.valdelix.mzzq.ui;

import android.os.Handler;
import android.os.Message;

import com.valdelix.mzzq.util.LogUtils2;
import com.valdelix.mzzq.util.UiTools;

final class WelcomeHandler extends Handler{

	private WelcomeActivity activity;
	private int step = 1;
	WelcomeHandler(WelcomeActivity activity){
		super();
		this.activity = activity;
	}
	@Override  
    public final void handleMessage(final Message message) { 
        if (message.what == 1) {
        	// step starts at 1, so the first tick moves it to 2 and the second tick triggers the
        	// start; later ticks only increment it.
        	if(step == 2){
        		WelcomeActivity.startNextActivity(activity);
        	}
        	step++;

        } else if (message.what == 2) {
        	try{
        		Thread.sleep(2000L);
        	}catch(final Exception e){
        		LogUtils2.logException(WelcomeHandler.this.getClass(), e);
        	}finally{
        		// Being in finally, the launch happens even if the sleep is interrupted.
        		UiTools.launchActivityAndFinish(activity, LoginActivity.class, null,true);
        	}

        }  
        super.handleMessage(message);  
    }  

}
