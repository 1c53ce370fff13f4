/*
 * Touch handler for a key view while it is being dragged. Each move shifts the view by the
 * finger's raw-screen delta, clamps it inside the limits given at construction, and writes the
 * result into the view's RelativeLayout margins. It also tracks whether the key overlaps the
 * owner's target bounds, setting the owner's inBounds flag and calling its enter and exit hooks on
 * each change. On release over the target it clears the highlight and reports the move. Start and
 * end always go to the owner's drag callback, so that callback has to be set before the first
 * touch.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class DragTouchListener implements View.OnTouchListener {
    int downRawX;
    int downRawY;
    final DraggableKeyView owner;
    int left;
    int maxBottom;
    int maxRight;
    int minLeft;
    int minTop;
    int top;

    public DragTouchListener(DraggableKeyView owner, int minLeft, int maxRight, int minTop, int maxBottom) {
        this.owner = owner;
        this.minLeft = minLeft;
        this.maxRight = maxRight;
        this.minTop = minTop;
        this.maxBottom = maxBottom;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // left and top are taken from the view only while both are still zero, so after the
            // first drag they hold the last clamped position.
            if (this.left == 0 && this.top == 0) {
                this.left = v.getLeft();
                this.top = v.getTop();
            }
            this.downRawX = (int) event.getRawX();
            this.downRawY = (int) event.getRawY();
            this.owner.dragCallback.onDragStart();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The delta is measured from the previous event, not from the press, because the raw
            // anchor is reset after each move; e.g. anchor 200 and raw 215 shift the view 15 px
            // right.
            int dx = ((int) event.getRawX()) - this.downRawX;
            int dy = ((int) event.getRawY()) - this.downRawY;
            this.left = v.getLeft() + dx;
            this.top = v.getTop() + dy;
            int right = v.getRight() + dx;
            int bottom = v.getBottom() + dy;
            // Keep the dragged key inside the allowed area
            if (this.left < this.minLeft) {
                this.left = this.minLeft;
                right = this.left + v.getWidth();
            }
            // This check runs after the left check, so when the view is wider than the area the
            // right edge wins; e.g. minLeft 0, maxRight 100 and width 120 end with left -20.
            if (right > this.maxRight) {
                right = this.maxRight;
                this.left = right - v.getWidth();
            }
            if (this.top < this.minTop) {
                this.top = this.minTop;
                bottom = this.top + v.getHeight();
            }
            if (bottom > this.maxBottom) {
                bottom = this.maxBottom;
                this.top = bottom - v.getHeight();
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            layoutParams.leftMargin = this.left;
            layoutParams.topMargin = this.top;
            this.owner.setLayoutParams(layoutParams);
            // Re-anchoring after each move keeps the next delta incremental.
            this.downRawX = (int) event.getRawX();
            this.downRawY = (int) event.getRawY();
            // Enter and exit fire only when the overlap with the owner's bounds changes, not on
            // every move.
            if (!this.owner.inBounds) {
                if (this.owner.bounds.intersects(this.left, this.top, right, bottom)) {
                    this.owner.inBounds = true;
                    this.owner.onDragEnter();
                }
            } else if (!this.owner.bounds.intersects(this.left, this.top, right, bottom)) {
                this.owner.inBounds = false;
                this.owner.onDragExit();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A drop counts only if the key overlaps the target at release; otherwise the key
            // keeps its released margins and only the drag end is reported.
            if (this.owner.inBounds) {
                this.owner.onDragExit();
                this.owner.moveListener.onKeyMoved(this.owner);
            }
            this.owner.dragCallback.onDragEnd();
        }
        // Every event is consumed, so the press never reaches the view's own click handling.
        return true;
    }
}
