/*
 * Reacts to two broadcasts for the activity it holds. A green-light broadcast received while no
 * remote is selected calls setDevMode and checkDevice for the control scope. When the check
 * returns 1, it opens machine type selection for the displayed scene and finishes the activity. A
 * Bluetooth adapter state change reconnects the selected remote once Bluetooth is enabled and the
 * activity's connectFlag is set.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnotra.dev.BluetoothUtil;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.DeviceScope;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.util.Logger;

final class NoIrTipReceiver
    extends BroadcastReceiver {
 final NoIrTipActivity activity;

 NoIrTipReceiver(final NoIrTipActivity activity) {
  super();
  this.activity = activity;
 }

 @Override
 public final void onReceive(final Context context, final Intent intent) {
  Logger.d("NoIrTipActivity", (new StringBuilder())
    .append("mBroadcastReceiver...onReceive...action = ")
    .append(intent.getAction()).toString());
  final String action = intent.getAction();
  // The green-light signal is ignored while a standard remote is selected on the screen.
  if (action.equals("intent_action_green_light")
    && activity.selectedRemote == null) {
   // checkDevice runs after setDevMode; any result other than 1 only logs a warning, and the
   // activity stays open.
   DeviceManager.getInstance().setDevMode(DeviceScope.control,
     false);
   final int dev
    = DeviceManager.getInstance().checkDevice(
      DeviceScope.control);
   if (dev == 1) {
    Logger
      .i("NoIrTipActivity",
        "mBroadcastReceiver......##################....设置“遥控模式”成功，亮绿灯....");
    final Intent in = new Intent(activity,
      MachineTypeSelectActivity.class);
    in.putExtra("intent_params_scene_id",
      RemoteStateManager.getInstance()
        .getDisplayScene().getId());
    activity.startActivity(in);
    activity.finish();
   } else {
    Logger
      .w(
        "NoIrTipActivity",
        "mBroadcastReceiver.....................设置模式失败!!!");
   }
  }
  if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")
    && BluetoothUtil.isBluetoothEnabled()
    && activity.connectFlag
    && activity.selectedRemote != null) {
   NoIrTipActivity.connectRemote(activity,
     activity.selectedRemote);
  }
 }
}
