/*
 * Switches the parent WifiDeviceProbeFragment's child container to the WiFi configuration screen
 * when the config button is clicked, with a fade transition. The config fragment is created on the
 * first click and reused after that.
 */
package com.elnotra.view.fragment;

import android.app.FragmentTransaction;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class ConfigButtonClickListener implements View.OnClickListener {

    final WifiConfigFailedFragment fragment;

    ConfigButtonClickListener(WifiConfigFailedFragment wifiConfigFailedFragment) {
        fragment = wifiConfigFailedFragment;
    }

    @Override
    public final void onClick(View v) {
        // The casts assume this fragment is hosted as a child of WifiDeviceProbeFragment; any
        // other parent throws ClassCastException.
        if (((WifiDeviceProbeFragment) fragment.getParentFragment()).configFragment == null)
            ((WifiDeviceProbeFragment) fragment.getParentFragment()).configFragment = new WifiConfigFragment();
        WifiConfigFragment configFrag = ((WifiDeviceProbeFragment) fragment.getParentFragment()).configFragment;
        ((WifiDeviceProbeFragment) fragment.getParentFragment()).childFragments.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(R.id.layout_wifi_config_and_probe, configFrag).commitAllowingStateLoss();
    }
}
