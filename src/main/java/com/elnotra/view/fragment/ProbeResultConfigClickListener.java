/*
 * Click handler that swaps the Wi-Fi configuration screen into the container of the parent
 * fragment, which must be a WifiDeviceProbeFragment.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class ProbeResultConfigClickListener implements View.OnClickListener {
  final ProbeResultFragment fragment;

  ProbeResultConfigClickListener(ProbeResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The configuration fragment is created on the first click and kept on the parent, so later
    // clicks show the same instance.
    if (((WifiDeviceProbeFragment) fragment.getParentFragment()).configFragment == null) {
      ((WifiDeviceProbeFragment) fragment.getParentFragment()).configFragment = new WifiConfigFragment();
    }
    WifiConfigFragment configFragment = ((WifiDeviceProbeFragment) fragment.getParentFragment()).configFragment;
    ((WifiDeviceProbeFragment) fragment.getParentFragment()).childFragments.beginTransaction()
        .setCustomAnimations(R.anim.abc_fade_in, 0)
        .replace(R.id.layout_wifi_config_and_probe, configFragment)
        .commitAllowingStateLoss();
  }
}
