/*
 * Reset action for the remote menu. It clears the listener's selection, highlights the plug row,
 * sets the plug-showing flag, and, if an adapter exists, deselects every row and sets its editable
 * state.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;

final class ResetSelectionClickListener extends ExclusiveOnClickListener {
    final RemoteMenuFragment fragment;

    ResetSelectionClickListener(RemoteMenuFragment remoteMenuFragment) {

        super();
        this.fragment = remoteMenuFragment;
    }

    @Override
    public final void onViewClick(View view) {
        fragment.listener.onSelectionCleared();
        fragment.wifiPlugLayout.setBackgroundResource(R.color.list_select_background);
        // The flag is set before the adapter calls, so setEditable below receives true.
        RemoteMenuFragment.setWifiPlugShowing(true);
        if (fragment.remoteAdapter != null) {
            // Position -1 leaves no row selected.
            fragment.remoteAdapter.setSelectedPosition(-1);
            fragment.remoteAdapter.setEditable(RemoteMenuFragment.wifiPlugShowing);
        }
    }
}
