/*
 * Turns a fling into one of four swipe codes and passes it to GestureController.dispatchSwipe: 3
 * for right, 2 for left, 1 for down, 0 for up. The axis with the larger movement decides the
 * direction. The movement must also exceed one eighth of the screen size on that axis.
 */
package com.jalmetix.ads;

import android.view.GestureDetector;
import android.view.MotionEvent;

/************************************************************************
 * * 简单手势监听器
 ************************************************************************/

final class FlingListener extends GestureDetector.SimpleOnGestureListener {
	/** 手势控制器 **/
	private GestureController controller;

	/***********************************************************************
	 * * 构造函数
	 * @param gc 手势控制器
	 ***********************************************************************/

	FlingListener(GestureController gc) {
		controller = gc;
	}

	/***********************************************************************
	 * * 滑动行为
	 * @param e1 滑出起点
	 * @param e2 滑入终点
	 * @param velocityX X轴速度
	 * @param velocityY Y轴速度
	 * @return 返回滑动结果
	 ***********************************************************************/

	public final boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
		float dx = e2.getX() - e1.getX();
		float dy = e2.getY() - e1.getY();
		// Example: a 1080-pixel-wide screen gives a horizontal threshold of 135, so a 100-pixel
		// horizontal fling dispatches nothing.
		float thresholdX = controller.screenSize.width / 8;
		float thresholdY = controller.screenSize.height / 8;
		// A tie, where |dx| equals |dy|, is treated as horizontal.
		if (Math.abs(dx) >= Math.abs(dy)) {
			if (dx > thresholdX || dx < -thresholdX) {
				if (dx > 0.0F) {
					controller.dispatchSwipe(3);
				} else if (dx <= 0.0F) {
					controller.dispatchSwipe(2);
				}
			}
		} else if (dy > thresholdY || dy < -thresholdY) {
			if (dy > 0.0F) {
				controller.dispatchSwipe(1);
			} else if (dy <= 0.0F) {
				controller.dispatchSwipe(0);
			}
		}
		// Returns true even when the movement was too short to dispatch a swipe, so every fling is
		// reported as consumed.
		return true;
	}
}
