/*
 * Shows the list of Wi-Fi devices found by a search, with an underlined help link whose click is
 * passed to the parent fragment; the device rows come from updateDevices.
 */
package com.elnotra.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.fragment.WifiDeviceProbeFragment.WifiDevice;
import com.elnotra.widget.ListViewForScrollView;

import java.util.List;

public final class WifiDeviceSearchFragment extends Fragment {
  WifiDeviceAdapter adapter;
  ListViewForScrollView deviceList;
  RelativeLayout helpLayout;
  TextView helpText;

  public WifiDeviceSearchFragment() {}

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent, so no container supplies layout parameters for the root view.
    View convertView = inflater.inflate(R.layout.fragment_search_wifi_devices, null);
    deviceList = (ListViewForScrollView) convertView.findViewById(R.id.list_wifi_devices);
    helpText = (TextView) convertView.findViewById(R.id.btn_help);
    helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    helpLayout = (RelativeLayout) convertView.findViewById(R.id.layout_help);
    // The help panel starts hidden; only the help link is wired here.
    helpLayout.setVisibility(View.GONE);
    helpText.setOnClickListener(new WifiDeviceHelpClickListener(this));
    adapter = new WifiDeviceAdapter(this);
    deviceList.setAdapter(adapter);
    return convertView;
  }

  /**
   * Does nothing until onCreateView has created the adapter; after that it replaces the adapter's
   * list contents with the given elements and refreshes the rows.
   */
  public final void updateDevices(List<WifiDevice> devices) {
    if (adapter != null) {
      adapter.devices.clear();
      adapter.devices.addAll(devices);
      adapter.notifyDataSetChanged();
    }
  }
}
