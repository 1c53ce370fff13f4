/*
 * Click action that clears the fragment's adapter selection through clearAdapterSelection.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class ViewClickHandler implements View.OnClickListener {
    final RemoteMenuFragment fragment;

    ViewClickHandler(RemoteMenuFragment remoteMenuFragment) {
        this.fragment = remoteMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.clearAdapterSelection();
    }
}
