/*
 * Follows one press through dispatchTouchEvent, onTouchEvent and the tasks posted on the view's
 * own handler. A down on an item records the item, the finger's offset inside it and the grid's
 * screen offset, takes a bitmap of the item, and schedules the drag start. Moving off the item or
 * lifting cancels that start. While the dragging flag is set and a floating image exists, each
 * move drives that image in its own window, reposts the scroll task and reports uninstall-area
 * changes, and the up ends the drag in stopDrag.
 */
package com.elnotra.ott;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Grid of box apps whose items can be dragged after a long press. Dropping on another item moves
 * the app there (OffsetListener); dragging above the grid marks it for uninstalling
 * (StateListener while moving, PositionChangeListener on the drop). Near the top or bottom edge
 * the grid scrolls by itself.
 */
public class DragGridView extends GridView {
    /**
     * A press must stay on its item this many milliseconds before the start task runs.
     */
    private static final long DRAG_DELAY = 1000L;
    /**
     * Static, so one flag serves all instances and isDragging can be asked without a view; only
     * startDragging sets it and only stopDrag clears it.
     */
    private static boolean dragging = false;

    final Handler handler = new Handler();
    final Runnable scrollRunnable = new AutoScrollTask(this);
    private final Runnable dragStartTask = new DragStartTask(this);
    final Vibrator vibrator;
    private final WindowManager windowManager;

    int downX;
    int downY;
    int moveX;
    int moveY;
    /**
     * Quarter and three-quarter marks of the grid height, set again on each press; with a height
     * of 800 they are 200 and 600.
     */
    int upScrollBorder;
    int downScrollBorder;
    View dragItemView;
    Bitmap dragSource;
    ActionListener onDragStartListener;

    private int dragPosition = AdapterView.INVALID_POSITION;
    /**
     * Where the finger sits inside the pressed item, so the floating image keeps that same spot
     * under the finger.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Raw minus view coordinates of the press, which is the grid's position on screen; adding it
     * turns grid coordinates into window coordinates.
     */
    private int windowOffsetX;
    private int windowOffsetY;
    private ImageView dragImageView;
    private WindowManager.LayoutParams dragParams;
    private boolean overUninstall;
    private OffsetListener onOrderChangeListener;
    private PositionChangeListener uninstallCallback;
    private StateListener connectResultListener;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static boolean isDragging() {
        return dragging;
    }

    static void startDragging() {
        dragging = true;
    }

    public void setOnOrderChangeListener(OffsetListener listener) {
        onOrderChangeListener = listener;
    }

    /**
     * Told when a drag starts.
     */
    public void setRefreshCallback(ActionListener listener) {
        onDragStartListener = listener;
    }

    public void setUninstallCallback(PositionChangeListener listener) {
        uninstallCallback = listener;
    }

    /**
     * Told whether the dragged item is over the uninstall area, each time that changes.
     */
    public void setConnectResultListener(StateListener listener) {
        connectResultListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getX();
            downY = (int) ev.getY();
            // INVALID_POSITION when the press lands between items or past the last one, and then
            // no drag is scheduled.
            dragPosition = pointToPosition(downX, downY);
            if (dragPosition != AdapterView.INVALID_POSITION) {
                handler.postDelayed(dragStartTask, DRAG_DELAY);
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                offsetX = downX - dragItemView.getLeft();
                offsetY = downY - dragItemView.getTop();
                // Example: the grid's top is at 100 on screen, and the press is at y 250 (raw 350)
                // on an item whose top is 200. windowOffsetY is 100 and offsetY is 50, so the
                // image is later placed at 250 - 50 + 100 = 300, the item's own screen top.
                windowOffsetX = (int) (ev.getRawX() - downX);
                windowOffsetY = (int) (ev.getRawY() - downY);
                upScrollBorder = getHeight() / 4;
                downScrollBorder = getHeight() * 3 / 4;
                dragItemView.setDrawingCacheEnabled(true);
                Bitmap cache = dragItemView.getDrawingCache();
                // The snapshot is taken before the cache is destroyed on the next line; without a
                // cache it stays null.
                dragSource = cache == null ? null : Bitmap.createBitmap(cache);
                dragItemView.destroyDrawingCache();
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger that leaves the pressed item before the delay cancels the drag.
            if (!dragging && dragItemView != null && !isOnItem(dragItemView, (int) ev.getX(), (int) ev.getY())) {
                handler.removeCallbacks(dragStartTask);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling before the delay drops the pending start, and stops any scroll
            // task still queued.
            handler.removeCallbacks(dragStartTask);
            handler.removeCallbacks(scrollRunnable);
        }
        // Always passed on, so the GridView still sees every event for its clicks and scrolling.
        return super.dispatchTouchEvent(ev);
    }

    private static boolean isOnItem(View item, int x, int y) {
        return x >= item.getLeft() && x <= item.getRight() && y >= item.getTop() && y <= item.getBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging && dragImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    moveDragImage(moveX, moveY);
                    // Removing first keeps a single scroll task queued, however fast the moves
                    // arrive.
                    handler.removeCallbacks(scrollRunnable);
                    handler.post(scrollRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopDrag();
                    break;
            }
            // While dragging, every event is consumed, so the grid neither scrolls nor clicks
            // under the finger.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shows the floating copy of the pressed item under the finger.
     */
    void createDragImage(Bitmap bitmap, int x, int y) {
        dragParams = new WindowManager.LayoutParams();
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = x - offsetX + windowOffsetX;
        dragParams.y = y - offsetY + windowOffsetY;
        dragParams.alpha = 0.55f;
        dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not touchable, so the moving image never takes the touches that keep arriving at the
        // grid.
        dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bitmap);
        windowManager.addView(dragImageView, dragParams);
        // Each drag begins outside the uninstall area, so the first report comes on the first
        // crossing.
        overUninstall = false;
    }

    private void moveDragImage(int x, int y) {
        dragParams.x = x - offsetX + windowOffsetX;
        dragParams.y = y - offsetY + windowOffsetY;
        windowManager.updateViewLayout(dragImageView, dragParams);
        // Above the grid is the uninstall area.
        boolean over = y < 0;
        if (over != overUninstall) {
            overUninstall = over;
            if (connectResultListener != null) {
                connectResultListener.onResult(over);
            }
        }
    }

    /**
     * Moves the dragged app to the item under the point, if that is another item.
     */
    void updateDragPosition(int x, int y) {
        int position = pointToPosition(x, y);
        // Nothing happens between items or over the item already held.
        if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
            if (onOrderChangeListener != null) {
                onOrderChangeListener.onOffsetChanged(dragPosition, position);
            }
            if (dragItemView != null) {
                // The item left behind is shown again and the one under the finger is hidden, so
                // the gap follows the finger; getChildAt gives null for a position scrolled out of
                // view.
                dragItemView.setVisibility(View.VISIBLE);
            }
            dragItemView = getChildAt(position - getFirstVisiblePosition());
            if (dragItemView != null) {
                dragItemView.setVisibility(View.INVISIBLE);
            }
            // Later moves report from here, so the steps come one at a time, e.g. 3 to 4, then 4
            // to 5.
            dragPosition = position;
        }
    }

    private void stopDrag() {
        dragging = false;
        handler.removeCallbacks(scrollRunnable);
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
        if (dragItemView != null) {
            dragItemView.setVisibility(View.VISIBLE);
        }
        if (uninstallCallback != null) {
            // Reports where the drag ended and whether it ended above the grid; overUninstall is
            // reset only after this report.
            uninstallCallback.onPositionChanged(overUninstall, dragPosition);
        }
        overUninstall = false;
    }
}
