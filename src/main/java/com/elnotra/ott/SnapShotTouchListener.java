/*
 * Turns touches on the screenshot view into a drag, a pinch zoom or a tap on the box. Each move
 * rebuilds the matrix from the copy saved at touch-down plus the full offset or scale, so changes
 * never add up twice. A release close to the start point counts as a tap and goes to onClickAt.
 * After every event the matrix is applied to the view and checkScale runs.
 */
package com.elnotra.ott;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击事件的监听器,处理拖动和缩放
 */
final class SnapShotTouchListener implements View.OnTouchListener {
    SnapShotTouchListener(SnapShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // mode: -1 无操作, 0 拖动, 1 缩放
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP: // 屏幕松开
            case MotionEvent.ACTION_CANCEL:
                // 最后一个接触点离开
                activity.mode = -1;

                final float endX = motionEvent.getX();
                final float endY = motionEvent.getY();
                // A tap needs both axes within zoomStep of the down point: with zoomStep 10, a
                // press at (100,100) released at (106,108) is a tap, while a release at (115,100)
                // is a drag.
                if (Math.abs(endX - activity.startPoint.x) <= activity.zoomStep
                        && Math.abs(endY - activity.startPoint.y) <= activity.zoomStep) {
                    activity.onClickAt(motionEvent.getX(), motionEvent.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends zooming, and the remaining finger's moves are
                // ignored until a new down.
                activity.mode = -1;
                break;
            case MotionEvent.ACTION_DOWN: // 单指按下，开始拖动
                activity.savedMatrix.set(activity.matrix);
                activity.startPoint.x = motionEvent.getX();
                activity.startPoint.y = motionEvent.getY();
                activity.mode = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: // 第一个手指已经按下,点下另一个，多点触控
                Log.e("MainActivity", "pointer down!!!!");
                activity.oldDistance = SnapShotActivity.distance(motionEvent);
                activity.lastPoint = SnapShotActivity.computeMidPoint(motionEvent);
                activity.savedMatrix.set(activity.matrix);
                activity.midPoint.x = motionEvent.getX();
                activity.midPoint.y = motionEvent.getY();
                activity.mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (activity.mode == 0) { // 拖动
                    activity.matrix.set(activity.savedMatrix);
                    final float offsetX = motionEvent.getX() - activity.startPoint.x; // 偏移 = 当前坐标 - 起始坐标
                    final float offsetY = motionEvent.getY() - activity.startPoint.y;
                    activity.matrix.postTranslate(offsetX, offsetY);
                } else if (activity.mode == 1) { // 双指放大/缩小图片
                    activity.newDistance = SnapShotActivity.distance(motionEvent);
                    // Fingers 200 px apart at the start and 300 px apart now give a scale of 1.5
                    // about lastPoint; a ratio of 5 or more, or 0.1 or less, leaves the matrix as
                    // it was.
                    final float scale = activity.newDistance / activity.oldDistance;
                    if (scale < 5.0F && scale > 0.1) {
                        activity.matrix.set(activity.savedMatrix);
                        activity.matrix.postScale(scale, scale, activity.lastPoint.x, activity.lastPoint.y);
                    }
                }
                break;
            default:
                break;
        }
        activity.imageView.setImageMatrix(activity.matrix);

        //处理加缩放
        SnapShotActivity.checkScale(activity);

        // Returning true keeps the view receiving the rest of the gesture after the down event.
        return true;
    }

    final SnapShotActivity activity;
}
