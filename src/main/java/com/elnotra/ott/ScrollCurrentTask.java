/*
 * Scrolls the tag strip back to the first visible item, aligning it after a scroll that ended
 * without forward movement. CategoryScrollListener posts the task, so the jump runs after the
 * scroll-state callback returns.
 */
package com.elnotra.ott;

import android.support.v7.widget.RecyclerView;

import org.lucasr.twowayview.TwoWayLayoutManager;

/**
 * Runnable: 滚动到当前位置
 */
final class ScrollCurrentTask implements Runnable {
    final CategoryScrollListener parent;
    final RecyclerView recyclerView;
    final int position;

    ScrollCurrentTask(CategoryScrollListener parent, RecyclerView recyclerView, int position) {
        this.parent = parent;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        ((TwoWayLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(position);
    }
}
