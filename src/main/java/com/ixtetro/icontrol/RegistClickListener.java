/*
 * Starts registration on click through static helpers on the activity. As an
 * ExclusiveOnClickListener subclass, it overrides onViewClick rather than onClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class RegistClickListener extends ExclusiveOnClickListener {
    final TiQiaRegistActivity activity;

    RegistClickListener(TiQiaRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        // Registration starts only when checkInput returns true; otherwise nothing
        // happens here.
        if (TiQiaRegistActivity.checkInput(activity)) {
            TiQiaRegistActivity.register(activity);
            return;
        }
    }
}
