/*
 * On click, moves focus to the right-hand layout, then saves channels.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class TvProgramFocusListener extends ExclusiveOnClickListener {
    final TvProgramActivity activity;

    TvProgramFocusListener(final TvProgramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.rightLayout.setFocusable(true);
        // Touch-mode focusability is needed, since requestFocus does nothing on a view that cannot
        // take focus in touch mode.
        activity.rightLayout.setFocusableInTouchMode(true);
        activity.rightLayout.requestFocus();
        activity.saveChannels();
    }
}
