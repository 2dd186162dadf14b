/*
 * Tracks opened activities in a static list so they can all be finished at once, and at startup
 * installs the crash handler before running app setup.
 */
package com.valdelix.app;

import android.app.Activity;
import android.app.Application;

import com.jalmetix.common.setup.AppSetup;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地应用类
 * 作为应用的入口，用来初始化应用的资源
 */
public class MyApplication extends Application {
	
	/**
	 * 已添加到应用中的activity
	 */
	private static List activities = new ArrayList();
	
	/**
	 * 从后往前结束所有已添加的activity，并将它们从列表中移除
	 */
	public static void finishAll()
	{
		// Walking from the end keeps each remove(i) from shifting entries not yet visited.
		for(int i=activities.size()-1; i>=0;i--)
		{
			Activity activ = (Activity)activities.get(i);
			// Null entries are not finished but are still removed below.
			if(activ != null)
			{
				activ.finish();
			}
			activities.remove(i);
		}
	}
	

	/**
	 * 往应用中添加activity
	 * @param activ 要添加的activity
	 */
    public static void addActivity(Activity activ){
        activities.add(activ);
    }

	/**
	 * 从应用中移除已销毁的activity
	 * @param activ 要移除的activity
	 */
	public static void removeActivity(Activity activ) {
		// Removes only the first matching entry, so an activity added twice stays listed once.
		activities.remove(activ);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		//为用户当前应用apk设置一个出错句柄
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this
				.getApplicationContext()));
		// Runs after the handler is installed, so an uncaught exception thrown here reaches it.
		new AppSetup(this.getApplicationContext()).initialize(this.getApplicationContext());
	}
}
