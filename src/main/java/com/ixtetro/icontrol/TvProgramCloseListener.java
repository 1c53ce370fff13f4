/*
 * Finishes the TV program activity whenever the exclusive click base passes a click to
 * onViewClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TvProgramCloseListener extends ExclusiveOnClickListener {
    final TvProgramActivity activity;

    TvProgramCloseListener(final TvProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.finish();
    }
}
