/*
 * Drags a single key view inside a clamped rectangle by updating its RelativeLayout margins. A
 * press records the raw touch point and tells the delete key group a drag began. Each move applies
 * the raw delta, clamps it, writes the margins, and toggles the owner's animating flag and delete
 * highlight as the bounds cross the delete rectangle. On release over that rectangle, the key's
 * positions are cleared, the highlight is hidden and the view is removed from its parent layout;
 * the drag end is reported in every case.
 */
package com.elnotra.view.remotelayout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

final class ViewDragListener implements View.OnTouchListener {
    final AirKeyView owner;
    int lastTouchX;
    int lastTouchY;
    int viewLeft;
    int viewTop;
    /**
     * Bounds in the parent's coordinates. If a range is narrower than the view, the max clamp runs
     * second and wins.
     */
    int minX, maxX;
    int minY, maxY;

    public ViewDragListener(AirKeyView owner, int minX, int maxX, int minY, int maxY) {
        super();
        this.owner = owner;
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Captured only while both are zero; every move recomputes them from the current view
            // position anyway.
            if (viewLeft == 0 && viewTop == 0) {
                viewLeft = view.getLeft();
                viewTop = view.getTop();
            }

            lastTouchX = (int) event.getRawX();
            lastTouchY = (int) event.getRawY();
            owner.deleteKeyGroup.onDragStart();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int deltaX = (int) event.getRawX() - lastTouchX;
            int deltaY = (int) event.getRawY() - lastTouchY;

            viewLeft = view.getLeft() + deltaX;
            viewTop = view.getTop() + deltaY;

            int viewRight = view.getRight() + deltaX;
            int viewBottom = view.getBottom() + deltaY;

            //滑到了屏幕的左边界
            if (viewLeft < minX) {
                viewLeft = minX;
                viewRight = viewLeft + view.getWidth();
            }

            //滑到了屏幕的右边界
            if (viewRight > maxX) {
                viewRight = maxX;
                viewLeft = viewRight - view.getWidth();
            }

            if (viewTop < minY) {
                viewTop = minY;
                viewBottom = viewTop + view.getHeight();
            }

            if (viewBottom > maxY) {
                viewBottom = maxY;
                viewTop = viewBottom - view.getHeight();
            }

            // Writing margins keeps the new position through the parent's next layout pass, unlike
            // layout(). The cast requires the view's params to be RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = viewLeft;
            layoutParams.topMargin = viewTop;
            owner.setLayoutParams(layoutParams);

            lastTouchX = (int) event.getRawX();
            lastTouchY = (int) event.getRawY();
            // Here animating marks being over the delete rectangle. It flips only when that
            // overlap changes, so the highlight is shown or hidden once per crossing.
            if (!owner.animating) {
                if (owner.deleteRect.intersects(viewLeft, viewTop, viewRight, viewBottom)) {
                    owner.animating = true;
                    owner.showDeleteHighlight();
                }
            } else {
                if (!owner.deleteRect.intersects(viewLeft, viewTop, viewRight, viewBottom)) {
                    owner.animating = false;
                    owner.hideDeleteHighlight();
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (owner.animating) {
                //放到可以删除的区域，要删除掉

                if (owner.keyInfo != null) {
                    // Clears the key's stored placement before the view itself is removed.
                    owner.keyInfo.setPositions(null);
                }

                owner.hideDeleteHighlight();

                //删除自己
                owner.parentLayout.removeKeyView(owner);

            }

            owner.deleteKeyGroup.onDragEnd();
        }

        // Returning true for every event, including the press, keeps the rest of the gesture
        // coming to this listener.
        return true;
    }

}
