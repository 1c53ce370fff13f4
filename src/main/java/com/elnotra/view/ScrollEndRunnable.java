/*
 * Posted by TvsItemClickListener when the tapped episode is within one page of the end; scrolls to
 * tc - vc, for example 20 - 5 = 15.
 */
package com.elnotra.view;

import org.lucasr.twowayview.TwoWayLayoutManager;

final class ScrollEndRunnable implements Runnable
{
    final TvsItemClickListener parent;
    final int target;

    ScrollEndRunnable(final TvsItemClickListener tvsItemClickListener, final int target)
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
