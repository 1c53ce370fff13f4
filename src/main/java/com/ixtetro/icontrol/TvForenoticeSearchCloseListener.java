/*
 * Click listener that closes the forenotice search activity by finishing it on each click the
 * exclusive click base forwards.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TvForenoticeSearchCloseListener extends ExclusiveOnClickListener {
    final TvForenoticeSearchActivity activity;

    TvForenoticeSearchCloseListener(final TvForenoticeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.finish();
    }
}
