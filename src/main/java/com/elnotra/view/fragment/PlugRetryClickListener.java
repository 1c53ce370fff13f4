/*
 * Retry click: the fragment first shows its getting-control state, then connectDevice is called
 * again with the same selectedDevice.
 */
package com.elnotra.view.fragment;

import android.view.View;

final class PlugRetryClickListener implements android.view.View.OnClickListener
{
    final WifiPlugLoginFragment fragment;

    PlugRetryClickListener(WifiPlugLoginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.showGettingControl();
        fragment.connectDevice(fragment.selectedDevice);
    }
}
