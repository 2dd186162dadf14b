/*
 * Sends one log entry off the UI thread: once started, run passes the given message and type to
 * LogUploader.sendLog with a callback that is always null.
 */
package com.valdelix.app.net.background;

import android.content.Context;

public final class LogThread extends Thread { 
	  private String logMessage;
	  private String logType;
	  private Context context; 
	  private BackgroundCallback callback; 
	  
	  public LogThread(Context context,String logMessage,String logType) {
	    this.context = context;
	    this.logMessage = logMessage;
	    this.logType = logType;
	    this.callback = null;
	  }


	  @Override
      public final void run() { 
		  new LogUploader(context).sendLog(logMessage,logType,callback); 
      }
	}
