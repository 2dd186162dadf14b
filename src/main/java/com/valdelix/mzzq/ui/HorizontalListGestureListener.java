package com.valdelix.mzzq.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Routes gestures for the list. Down and fling go to the list, scroll moves scrollPosition, and
 * taps and long presses hit-test the children.
 */
final class HorizontalListGestureListener extends
		GestureDetector.SimpleOnGestureListener {

	private HorizontalListView listView;

	HorizontalListGestureListener(HorizontalListView listView) {
		this.listView = listView;
	}

	/**
	 * Compares screen coordinates (raw X/Y against getLocationOnScreen), so scroll offsets of
	 * parent views do not matter.
	 */
	private static boolean isPointInView(MotionEvent event, View view) {
		Rect viewRect = new Rect();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int left = location[0];
		int right = left + view.getWidth();
		int top = location[1];
		int bottom = top + view.getHeight();
		viewRect.set(left, top, right, bottom);
		return viewRect
				.contains((int) event.getRawX(), (int) event.getRawY());
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return listView.onDown(event);
	}

	@Override
	public final boolean onFling(MotionEvent event1, MotionEvent event2,
			float velocityX, float velocityY) {
		return listView.onFling(event1, event2, velocityX, velocityY);
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		int childCount = listView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = listView.getChildAt(i);
			if (!isPointInView(event, child))
				continue;
			// The position is leftmostIndex + i + 1, and the same value goes to getItemId. For
			// example, leftmostIndex 3 and child 2 give 6. Only the first child under the point is
			// reported.
			if (listView.onItemLongClickListener != null)
				listView.onItemLongClickListener.onItemLongClick(listView,
						child, 1 + (i + listView.leftmostIndex),
						listView.adapter.getItemId((i + listView.leftmostIndex)
								+ 1));

			break;
		}
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		synchronized (listView) {
			// distanceX is truncated to int, so moves under one pixel are dropped. The next layout
			// pass reads the new position.
			listView.scrollPosition += (int) distanceX;
			listView.requestLayout();
		}
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		int i = 0;
		while (i < listView.getChildCount()) {
			View child = listView.getChildAt(i);
			if (!isPointInView(event, child)) {
				i++;
				continue;
			}
			if (listView.onItemClickListener != null)
				listView.onItemClickListener.onItemClick(listView, child, 1
						+ (i + listView.leftmostIndex),
						listView.adapter.getItemId(1 + (i + listView.leftmostIndex)));

			if (listView.onItemSelectedListener != null)
				listView.onItemSelectedListener.onItemSelected(listView, child,
						1 + (i + listView.leftmostIndex), listView.adapter
								.getItemId(1 + (i + listView.leftmostIndex)));
			break;
		}

		// Returns true even when no child was hit, so the tap is always consumed.
		return true;
	}
}
