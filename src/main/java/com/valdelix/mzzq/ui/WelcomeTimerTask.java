/*
 * Timer task that, on each run, posts a code 1 message to the welcome activity's handler, skipping
 * the send while that handler is null.
 */
package com.valdelix.mzzq.ui;

import android.os.Message;

import java.util.TimerTask;

final class WelcomeTimerTask extends TimerTask{
	private WelcomeActivity activity;
	WelcomeTimerTask(final WelcomeActivity activity){
		super();
		this.activity = activity;
	}
	@Override  
    public final void run() {
		final Message message = new Message();
        message.what = 1;
        if(activity.handler != null){
        	activity.handler.sendMessage(message);  
        }
        
	}
}
