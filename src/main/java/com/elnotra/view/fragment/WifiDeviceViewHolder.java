/*
 * Holds the views of one device row so WifiDeviceAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.elnotra.view.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class WifiDeviceViewHolder {
  final WifiDeviceAdapter adapter;
  Button addButton;
  TextView descText;
  ImageView icon;
  TextView nameText;

  WifiDeviceViewHolder(WifiDeviceAdapter adapter) {
    this.adapter = adapter;
  }
}
