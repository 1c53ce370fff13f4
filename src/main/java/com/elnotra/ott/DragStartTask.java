/*
 * Turns a press into a drag. It calls DragGridView.startDragging, vibrates for 50 ms, hides the
 * pressed tile, builds the drag image at the touch point and then notifies the start listener, if
 * one is set.
 */
package com.elnotra.ott;

import android.view.View;

final class DragStartTask implements Runnable {

    final DragGridView gridView;

    @Override
    public final void run() {
        DragGridView.startDragging();
        gridView.vibrator.vibrate(50L);
        // Hides the source tile but keeps its space.
        gridView.dragItemView.setVisibility(View.INVISIBLE);
        gridView.createDragImage(gridView.dragSource, gridView.downX, gridView.downY);
        if (gridView.onDragStartListener != null) {
            gridView.onDragStartListener.onDone();
        }
    }

    DragStartTask(DragGridView draggridview) {
        gridView = draggridview;
    }
}
