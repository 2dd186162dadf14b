/*
 * Wraps a TimerService whose timers all report to one shared GalleryPageListener. setTimer
 * registers a GalleryHolder and stores the returned key both on the holder and in
 * DownloadRegistry.timerTasks. start, killTimer and stop resume, remove or halt timers by that
 * key.
 */
package com.jalmetix.ads;

/**
 * 任务管理器
 * 
 */
public final class TimerManager {
	private String tag = "TimeTaskLB";
	private TimerService timer;
	private PushUtils helper = new PushUtils();
	private GalleryPageListener callback;
	public TimerManager(String tag) {
		timer = new TimerService("--商城横幅的轮播线程--"+tag);
		String log = timer.getName()+"已经启动";
		SdkManager.getInstance();
		callback = new GalleryPageListener(this);
	}

	public final String setTimer(Object obj,int time) {
		String key = timer.addTimer(time, -1, obj, callback);/*参数1 定时的时间*/
		String log = "setTimer[id:"+key+",obj:"+obj+",time:"+time+"]";
		SdkManager.getInstance();
		// obj must be a GalleryHolder, otherwise the cast throws after the timer has already been
		// added.
		GalleryHolder imageButton = (GalleryHolder) obj;
		imageButton.setImageUrl(key);
		DownloadRegistry.timerTasks.put(key, imageButton);
		return key;
	}
	/**
	 * 停止任务管理器
	 */
	public final void stop() {
		if(timer!=null){
			timer.stop();
		}
	}

	/**
	 * 重新启动指定的定时任务
	 */
	public final void start(String id) {
		timer.resume(id);
	}

	/**
	 * 停止指定的定时任务
	 */
	public final void killTimer(String id) {
		String log = "killTimer[Id:"+id+"]";
		SdkManager.getInstance();
		timer.removeTimer(id);
	}
}
