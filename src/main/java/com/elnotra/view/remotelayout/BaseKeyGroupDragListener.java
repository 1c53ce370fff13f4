/*
 * Drags a key group view inside a clamped rectangle and decides on release whether the group was
 * dropped on the owner's delete area. A press on a transparent pixel of the view's drawing cache
 * is declined; otherwise the press records the raw touch point and starts the owner's delete
 * notice. Each move shifts the view by the raw delta, clamps it, toggles the owner's editable flag
 * and delete state as its bounds enter or leave the delete area, and lays the view out again.
 * Release or cancel snaps the last left/top to a grid vertex and stores it on the owner.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.elnotra.entity.GridPosition;
import com.ixtetro.icontrol.util.Logger;

final class BaseKeyGroupDragListener implements View.OnTouchListener {
    final BaseKeyGroup owner;
    /**
     * Raw screen coordinates of the previous event; they are reset after each move, so deltas are
     * incremental rather than measured from the press.
     */
    int downX;
    int downY;
    /**
     * Allowed bounds in the parent's coordinates: left and right are kept within minX..maxX, top
     * and bottom within minY..maxY.
     */
    int minX, maxX;
    int minY, maxY;

    /**
     * Last computed top-left of the view. Zero/zero means it has not been captured yet, and it is
     * the point the release snaps to the grid.
     */
    int viewLeft;
    int viewTop;

    public BaseKeyGroupDragListener(BaseKeyGroup owner, int minX, int maxX, int minY, int maxY) {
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
            Logger.warn("BaseKeyGroup", "BaseKeyGroup...................onTouch.....MotionEvent.ACTION_DOWN....................");
            Logger.warn("BaseKeyGroup", "BaseKeyGroup...................onTouch.....event.x = " + event.getX() + ",event.y" + event.getY());
            Logger.debug("BaseKeyGroup", "BaseKeyGroup...................onTouch.....event.rawX" + event.getRawX() + ",event.rawY" + event.getRawY());


            view.setDrawingCacheEnabled(true);
            Bitmap nullBitmap = view.getDrawingCache();
            try {
                // getPixel takes view-local coordinates. A pixel value of 0 means the touch missed
                // the drawn shape, and returning false lets the event pass to the views below.
                if (nullBitmap != null && !nullBitmap.isRecycled() && (nullBitmap.getPixel((int) event.getX(), (int) event.getY()) == 0)) {

                    return false;
                }

            } catch (IllegalArgumentException ee) {

                // getPixel throws for a point outside the bitmap, so such a press is declined as
                // well.
                Logger.info("BaseKeyGroup", "IllegalArgumentException..............................");
                return false;

            }


            // Read only when both are zero, so a view whose real position is (0, 0) is read again
            // on every press.
            if (viewLeft == 0 && viewTop == 0) {
                viewLeft = view.getLeft();
                viewTop = view.getTop();
                Logger.info("BaseKeyGroup", "MoveableOnTouchListener.........left=" + viewLeft + ",top=" + viewTop);

            }

            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            owner.startDeleteNotice();

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int deltaX = (int) event.getRawX() - downX;
            int deltaY = (int) event.getRawY() - downY;

            // Example: a view at left 100 with width 50, moved 30 px left with minX 80. Left
            // becomes 70 and right 120, then both are clamped to left 80 and right 130.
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


            //未处于可编辑状态
            if (!owner.editable) {
                //进入可删除区域
                if (owner.intersectDeleteArea(viewLeft, viewTop, viewRight, viewBottom)) {
                    //正常状态进入可删除状态
                    owner.editable = true;

                    owner.showDeleteState();

                }
            } else {
                //离开可删除区域
                if (!owner.intersectDeleteArea(viewLeft, viewTop, viewRight, viewBottom)) {
                    Logger.verbose("BaseKeyGroup", "DragTouchListener..............................恢复普通状态");

                    owner.editable = false;

                    owner.hideDeleteState();
                }
            }

            // layout() repositions the view at once; the owner's vertex is updated only on
            // release.
            view.layout(viewLeft, viewTop, viewRight, viewBottom);

            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            Logger.error("BaseKeyGroup", "BaseKeyGroup...................onTouch.....MotionEvent.ACTION_UP || MotionEvent.ACTION_CANCEL");
            Logger.warn("BaseKeyGroup", "BaseKeyGroup...................onTouch.....event.x = " + event.getX() + ",event.y" + event.getY());
            Logger.debug("BaseKeyGroup", "BaseKeyGroup...................onTouch.....event.rawX = " + event.getRawX() + ",event.rawY = " + event.getRawY());
            // Uses the last clamped left/top from a move, or the position captured on press if no
            // move happened.
            GridPosition pos = owner.getNewVertex(viewLeft, viewTop);
            Logger.verbose("BaseKeyGroup", "BaseKeyGroup.....onTouch.......老顶点 -> " + owner.vertex + ",新顶点 -> " + pos);

            //若处于可删除状态
            if (owner.editable) {
                // Here editable means released inside the delete area. The vertex is still set,
                // then, on release, message 2011 carries groupId to the handler.
                owner.setVertex(pos);


                owner.hideDeleteState();
                //发送重新计算控制组中按钮位置的Message
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancel clears editable and posts nothing, while a real release leaves
                    // editable set.
                    owner.editable = false;
                } else if (owner.relayoutHandler != null) {
                    Message message = owner.relayoutHandler.obtainMessage(2011);


                    message.obj = owner.groupId;
                    owner.relayoutHandler.sendMessage(message);
                }

            } else {
                owner.setVertex(pos);
            }

            // Runs for both up and cancel, ending the notice started on press.
            owner.stopDeleteNotice();

        }
        // Returning true, including for an accepted press, keeps the move and up events of this
        // gesture coming to this listener.
        return true;

    }
}
