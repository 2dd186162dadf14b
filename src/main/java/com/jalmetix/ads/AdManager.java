package com.jalmetix.ads;

import android.content.Context;

/**
 * Watches for an installed app's first start: each task is checked once a second by
 * ProcessNoticeHandler, which reports the start or hands the task to a new AdManager until its
 * tries (the request's timeout) run out.
 */
public final class AdManager {
	public Context context;
	private final TimerService timer = new TimerService("AdManager");
	private final ProcessNoticeHandler handler = new ProcessNoticeHandler(this);

	public void addTask(AdRequestConfig task) {
		context = task.getContext();
		timer.addTimer(1000, 1, task, handler);
	}

	public void removeTask(String id) {
		timer.removeTimer(id);
	}

	public void requestAds(AdRequestConfig task) {
		addTask(task);
	}
}
