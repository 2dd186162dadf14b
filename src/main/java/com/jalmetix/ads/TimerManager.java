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
		Const.getInstance();
		callback = new GalleryPageListener(this);
	}

	public final String setTimer(Object obj,int time) {
		String key = timer.addTimer(time, -1, obj, callback);/*参数1 定时的时间*/
		String log = "setTimer[id:"+key+",obj:"+obj+",time:"+time+"]";
		Const.getInstance();
		ImageButton imageButton = (ImageButton) obj;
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
	 * 停止指定的定时任务
	 */
	public final void killTimer(String id) {
		String log = "killTimer[Id:"+id+"]";
		Const.getInstance();
		timer.removeTimer(id);
	}
}
