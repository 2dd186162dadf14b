/*
 * Reads the screen size once, at construction, and hands out GestureDetectors that all share one
 * FlingListener. That listener turns flings into page codes 0 to 3 and forwards them through
 * dispatchSwipe to the PageSelectedListener. The size is never re-read, so later screen-size
 * changes do not affect the thresholds.
 */
package com.jalmetix.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.WindowManager;

/************************************************************************
 * * 手势管理者
 ************************************************************************/

public final class GestureController {
	/** 上下文 **/
	private Context context;
	/** 实际手势目标界面容器 **/
	private PageSelectedListener callback;
	/** 屏幕尺寸规格 **/
	Size screenSize;
	/** 手势监听器 **/
	private GestureDetector.OnGestureListener gestureListener = new FlingListener(this);

	/***********************************************************************
	 * * 构造函数
	 * @param ctx 上下文
	 * @param s 实际手势目标界面容器
	 ***********************************************************************/

	public GestureController(Context ctx, PageSelectedListener s) {
		context = ctx;
		callback = s;
		// 通过系统WindowManager获取屏幕宽高
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) ctx.getSystemService("window")).getDefaultDisplay()
				.getMetrics(metrics);
		// FlingListener reads screenSize for its thresholds. The listener was created by the field
		// initializer before this line runs, but it cannot receive flings until createDetector is
		// called.
		screenSize = new Size(metrics.widthPixels, metrics.heightPixels);
	}

	/***********************************************************************
	 * * 获取手势识别器
	 * @return 手势识别器
	 ***********************************************************************/

	public final GestureDetector createDetector() {
		// Each call returns a new detector, and all of them feed the same FlingListener.
		return new GestureDetector(context, gestureListener);
	}

	/***********************************************************************
	 * * 更新目标页面索引
	 * @param page 目标索引
	 ***********************************************************************/

	public final void dispatchSwipe(int page) {
		// With a null callback, swipes are silently ignored.
		if (callback != null) {
			callback.onPageSelected(page);
		}
	}
}
