/*
 * List adapter for the Wi-Fi device search list: each row shows a device's name, address text and
 * icon, and an add button whose label and background follow the device's connected flag. Row and
 * button clicks go to WifiDeviceItemClickListener and WifiDeviceAddClickListener, which receive
 * the device and the row holder.
 */
package com.elnotra.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.fragment.WifiDeviceProbeFragment.WifiDevice;

import java.util.ArrayList;
import java.util.List;

final class WifiDeviceAdapter extends BaseAdapter {
  final WifiDeviceSearchFragment fragment;
  /**
   * Filled and refreshed by WifiDeviceSearchFragment.updateDevices; positions index straight into
   * it.
   */
  List<WifiDevice> devices;

  WifiDeviceAdapter(WifiDeviceSearchFragment fragment) {
    this.devices = new ArrayList<>();
    this.fragment = fragment;
  }

  @Override
  public final int getCount() {
    return this.devices.size();
  }

  @Override
  public final Object getItem(int position) {
    return this.devices.get(position);
  }

  @Override
  public final long getItemId(int id) {
    // Every row reports id 0, so ids cannot tell rows apart.
    return 0;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    WifiDeviceViewHolder holder;
    // A new row is inflated only when no recycled view is given; otherwise the holder stored in
    // the view's tag is reused.
    if (convertView == null) {
      convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_wifi_device, null);
      holder = new WifiDeviceViewHolder(this);
      holder.nameText = (TextView) convertView.findViewById(R.id.txt_devicename);
      holder.descText = (TextView) convertView.findViewById(R.id.txt_desc);
      holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
      holder.addButton = (Button) convertView.findViewById(R.id.btn_add);
      convertView.setTag(holder);
    } else {
      holder = (WifiDeviceViewHolder) convertView.getTag();
    }
    WifiDevice device = this.devices.get(position);
    holder.nameText.setText(device.name);
    holder.descText.setText(device.address);
    // The type field is used directly as a drawable resource id.
    holder.icon.setImageResource(device.type);
    if (device.connected) {
      holder.addButton.setText(R.string.device_added);
      holder.addButton.setBackgroundResource(R.drawable.selector_gray_corner);
    } else {
      holder.addButton.setText(R.string.device_add);
      holder.addButton.setBackgroundResource(R.drawable.selector_blue_corner);
    }
    // Listeners are created on every bind so a recycled row acts on the device now at this
    // position.
    holder.addButton.setOnClickListener(new WifiDeviceAddClickListener(this, device, holder));
    convertView.setOnClickListener(new WifiDeviceItemClickListener(this, device, holder));
    return convertView;
  }
}
