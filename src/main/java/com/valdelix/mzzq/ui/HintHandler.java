/*
 * On message code 0, reloads the activity's scrolling text view with AppConfig.hintText rendered
 * as HTML; every other code is ignored. Because it is built with the no-argument constructor, it
 * handles messages on the looper of the thread that created it.
 */
package com.valdelix.mzzq.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.valdelix.mzzq.config.AppConfig;
import com.valdelix.mzzq.util.LogUtils2;

final class HintHandler extends Handler{
	private KeyBoardActivity activity;
	
	HintHandler(final KeyBoardActivity activity){
		super();
		this.activity = activity;
	}
	
    @Override  
    public final void handleMessage(final Message message) {  
         switch (message.what) {  
              case 0:  
                try{
                	final String hintTextStr = AppConfig.hintText;
                    activity.scrollTextView.setText(Html.fromHtml("".concat(hintTextStr).concat("")));  
                }catch(final Exception e){
                	LogUtils2.logException(e.getClass(), e);
                }
                
                   
                break;  
              default:
                break;
         }  
    }  
}
