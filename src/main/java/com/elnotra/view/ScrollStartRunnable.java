/*
 * Posted by TvsItemClickListener when the tapped episode is the first visible one and not item 0;
 * scrolls to that position minus one.
 */
package com.elnotra.view;

import org.lucasr.twowayview.TwoWayLayoutManager;

final class ScrollStartRunnable implements Runnable
{
    final TvsItemClickListener parent;
    final int target;

    ScrollStartRunnable(final TvsItemClickListener tvsItemClickListener, final int target)
    {
        this.parent = tvsItemClickListener;
        this.target = target;
    }

    @Override
    public final void run()
    {
        ((TwoWayLayoutManager) parent.adapter.recyclerView.getLayoutManager()).scrollToPosition(target);
    }
}
