/*
 * Click listener that hands the click to the TV show screen's doBack.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TvShowClickListener extends ExclusiveOnClickListener
{
    final TvShowActivity activity;

    TvShowClickListener(TvShowActivity activity)
    {
        this.activity = activity;
    }

    public final void onViewClick(View v)
    {
        activity.doBack();
    }
}
