/*
 * Forwards each click to whichever fragment is current at the moment of the click, passing the
 * clicked view so the fragment can tell which control fired.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class PanelClickListener extends ExclusiveOnClickListener {
    final BaseRemoteActivity activity;

    PanelClickListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        activity.currentFragment.onViewClicked(v);
    }
}
