/*
 * Click listener that finishes the forenotice 'more' activity on each click passed through the
 * library's exclusive click base.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TvForenoticeMoreCloseListener extends ExclusiveOnClickListener {
    final TvForenoticeMoreActivity activity;

    TvForenoticeMoreCloseListener(final TvForenoticeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.finish();
    }
}
