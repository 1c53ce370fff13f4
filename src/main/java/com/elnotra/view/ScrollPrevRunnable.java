/*
 * Posted by TvsItemClickListener when the tapped episode is at least two past the first visible
 * one; scrolls to the tapped position minus one.
 */
package com.elnotra.view;

import org.lucasr.twowayview.TwoWayLayoutManager;

final class ScrollPrevRunnable implements Runnable
{
    final TvsItemClickListener parent;
    final int target;

    ScrollPrevRunnable(final TvsItemClickListener tvsItemClickListener, final int target)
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
