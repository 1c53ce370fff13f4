/*
 * Snaps the tag strip to an item boundary after each scroll. onScrolled records the latest
 * horizontal delta in currentIndex. When scrolling stops, the listener posts a scroll to the next
 * item if that delta was positive, or back to the first visible item otherwise.
 */
package com.elnotra.ott;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import org.lucasr.twowayview.TwoWayLayoutManager;

/**
 * 分类标签滚动监听器
 */
final class CategoryScrollListener extends RecyclerView.OnScrollListener {
    final TuziVideoCategoryListActivity activity;

    CategoryScrollListener(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                int visibleItemCount = recyclerView.getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                int firstvisibleitem = ((TwoWayLayoutManager) recyclerView.getLayoutManager()).getFirstVisiblePosition();
                int lastVisiblePosition = ((TwoWayLayoutManager) recyclerView.getLayoutManager()).getLastVisiblePosition();

                Log.e(TuziVideoCategoryListActivity.TAG, "visibleItemCount     " + visibleItemCount + "    totalItemCount   " + totalItemCount + "    firstvisibleitem   " + firstvisibleitem);
                // No snap happens once the last item is in view. With first item 3, 4 children and
                // 10 items, 7 < 10, so a forward scroll moves to position 4 and any other scroll
                // ends at 3.
                if ((visibleItemCount + firstvisibleitem) < totalItemCount) {
                    //滚动到当前的下一个
                    if (activity.currentIndex > 0) {
                        recyclerView.post(new ScrollNextTask(this, recyclerView, firstvisibleitem + 1));
                    } else {
                        //滚动到当前
                        recyclerView.post(new ScrollCurrentTask(this, recyclerView, firstvisibleitem));
                    }
                }
                break;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the last callback's dx is kept, so the direction reflects the final movement before
        // the strip goes idle.
        activity.currentIndex = dx;
    }
}
