/*
 * Click handler for the help link that asks the parent fragment, which must be a
 * WifiDeviceProbeFragment, to show its help.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class WifiDeviceHelpClickListener extends ExclusiveOnClickListener {
  final WifiDeviceSearchFragment fragment;

  WifiDeviceHelpClickListener(WifiDeviceSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onViewClick(View view) {
    ((WifiDeviceProbeFragment) fragment.getParentFragment()).showHelp();
  }
}
