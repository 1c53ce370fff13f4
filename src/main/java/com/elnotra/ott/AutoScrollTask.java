/*
 * Repeating task that scrolls a DragGridView while a dragged item is held near the grid's top or
 * bottom edge.
 */
package com.elnotra.ott;

final class AutoScrollTask implements Runnable {

    final DragGridView gridView;

    @Override
    public final void run() {
        int i = 0;
        // Below downScrollBorder it scrolls 20 px down and reposts itself every 25 ms. Above
        // upScrollBorder it scrolls 20 px up. Otherwise it stops repeating and scrolls by 0.
        if (gridView.moveY > gridView.downScrollBorder) {
            i = 20;
            gridView.handler.postDelayed(gridView.scrollRunnable, 25L);
        } else if (gridView.moveY < gridView.upScrollBorder) {
            i = -20;
            gridView.handler.postDelayed(gridView.scrollRunnable, 25L);
        } else {
            gridView.handler.removeCallbacks(gridView.scrollRunnable);
        }
        gridView.updateDragPosition(gridView.moveX, gridView.moveY);
        gridView.smoothScrollBy(i, 10);
    }

    AutoScrollTask(DragGridView draggridview) {
        gridView = draggridview;
    }
}
