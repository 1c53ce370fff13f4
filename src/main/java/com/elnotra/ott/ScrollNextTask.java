/*
 * Scrolls the tag strip to the given position. After a forward scroll, CategoryScrollListener sets
 * that position to one past the first visible item. Posting the task defers the jump until the
 * scroll-state callback has returned.
 */
package com.elnotra.ott;

import android.support.v7.widget.RecyclerView;

import org.lucasr.twowayview.TwoWayLayoutManager;

/**
 * Runnable: 滚动到下一个位置
 */
final class ScrollNextTask implements Runnable {
    final CategoryScrollListener parent;
    final RecyclerView recyclerView;
    final int position;

    ScrollNextTask(CategoryScrollListener parent, RecyclerView recyclerView, int position) {
        this.parent = parent;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        ((TwoWayLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(position);
    }
}
