/*
 * Static Bluetooth helpers. Two methods report on the device's default adapter and return false
 * when there is no adapter. The third opens the system prompt that asks the user to turn Bluetooth
 * on.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

public final class BluetoothUtil {
   public static boolean isBluetoothEnabled() {
      BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
      return adapter == null?false:adapter.isEnabled();
   }

   public static boolean isBluetoothLeSupported(Context context) {
      android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
      // Both conditions must hold: an adapter must exist and the package manager must report the
      // bluetooth_le feature.
      return (adapter != null) && context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
   }

   public static void requestEnableBluetooth(Context context) {
      Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
      // startActivity requires FLAG_ACTIVITY_NEW_TASK from a non-Activity context.
      // setFlags replaces any flags set earlier.
      enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(enableBtIntent);
   }
}
