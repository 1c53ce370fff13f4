/*
 * A ListView that keeps drag state on top of normal scrolling. On a touch-down outside a drag it
 * stores the event and, once, the list's vertical offset on screen. While dragging is true it
 * consumes touch events, moves a floating image window to the finger's screen Y, and tracks the
 * list position under it. Up or cancel ends the drag.
 */
package com.elnotra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

public class DragListView extends ListView {

	public DragListView(Context context) {
		super(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	private ImageView dragView;
	private boolean dragging;
	private int dragPosition;
	private int touchOffsetY;
	private MotionEvent motionEvent;
	private int lastPosition;

	/**
	 * 停止拖拽
	 */
	private void stopDrag() {
		dragging = false;
		if (dragView != null) {
			windowManager.removeView(dragView);
			dragView = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		Log.i("DragableListView", "onInterceptTouchEvent......ev.Action="
				+ ev.getAction());
		if (!dragging) {

			if (ev.getAction() == MotionEvent.ACTION_DOWN) { // 记录触摸点坐标
				motionEvent = ev;
				Log.v("DragableListView", "mMotionEvent.x="
						+ motionEvent.getX() + ",mMotionEvent.y="
						+ motionEvent.getY());
				// 算出触摸偏移量
				if (touchOffsetY == 0) {
					// Raw Y minus local Y is the list's top edge on screen, e.g. 500 - 120 = 380.
					// It is computed only while the field is still 0.
					touchOffsetY = (int) (ev.getRawY() - ev.getY());
				}
			}
		} else {
			if (ev.getAction() == MotionEvent.ACTION_UP
					|| ev.getAction() == MotionEvent.ACTION_CANCEL) {
				stopDrag();
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		Log.e("DragableListView", "onTouchEvent......ev.Action="
				+ ev.getAction());
		// While dragging, windowManager, dragParams and dragView must already be set, because a
		// move updates the floating view through them.
		if (dragging) {

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				Log.e("DragableListView", "onTouchEvent......ACTION_DOWN....");
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Log.e("DragableListView",
						"onTouchEvent......ACTION_UP or ACTION_CANCEL....");
				stopDrag();
				break;
			case MotionEvent.ACTION_MOVE:
				Log.e("DragableListView", "onTouchEvent......ACTION_MOVE....");
				ev.getRawY();
				// 坐标转位置
				Log.i("DragableListView", "onDrag...........");
				if (dragging) {
					// x 0 picks the row at this height. pointToPosition gives -1 over no row, and
					// then the previous position and floating view are kept.
					int pointPosition = pointToPosition(0, (int) ev.getY());
					if (pointPosition != -1) {
						dragPosition = pointPosition;
						dragParams.alpha = 0.3f;
						dragParams.y = (int) ev.getRawY();
						windowManager.updateViewLayout(dragView, dragParams);
					}
				}
				int position = dragPosition;
				Log.i("DragableListView", "onDrag...........position=" + position);
				if (position != lastPosition) {
					lastPosition = position;
				}
				break;
			default:
				break;
			}

			// Returning true consumes each event during a drag, so the list itself does not
			// scroll.
			return true;
		}
		return super.onTouchEvent(ev);
	}

}
