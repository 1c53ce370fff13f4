/*
 * Reacts to device light broadcasts for the physical remote match screen. A green-light action
 * runs device preparation on the fragment again. A red-light action stops the current device and
 * switches the fragment's notices to the receiving-interrupted message. It reads the fragment's
 * package-private views directly, so those views must be bound before a red-light broadcast
 * arrives.
 */
package com.elnotra.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceManager;
import com.ixtetro.icontrol.util.Logger;

final class LightStatusReceiver extends BroadcastReceiver {

        final PhysicalRemoteMatchFragment fragment;

    LightStatusReceiver(PhysicalRemoteMatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // These action strings must match the ones the fragment adds to its IntentFilter in
            // onCreate; any other action is ignored.
            if ("intent_action_green_light".equals(action)) {// 可用
                Logger.i(
                        "PhysicalRemoteMatchFragment",
                        "mBroadcastReceiver....onReceive...######.........INTENT_ACTION_GREEN_LIGHT..设备就绪");
                // When preparation succeeds, this starts a new round of the match loop.
                fragment.prepareDeviceForReceiving();
            } else if ("intent_action_red_light".equals(action)) {
                Logger.i(
                        "PhysicalRemoteMatchFragment",
                        "mBroadcastReceiver....onReceive...!!!!.........INTENT_ACTION_RED_LIGHT.. 设备关闭");
                if (DeviceManager.getInstance().getDevice() != null) {
                    // The device is stopped only when one is held.
                    DeviceManager.getInstance().getDevice().stop();
                }
                // 关闭收集失败
                if (fragment.waitingView.getVisibility() == View.VISIBLE) {
                    fragment.waitingView.setVisibility(View.INVISIBLE);
                }
                // An already visible bad notice keeps whatever text it had; the interrupted
                // message is set only when the panel was hidden.
                if(fragment.badReceivedView.getVisibility() != View.VISIBLE){
                    fragment.badReceivedView.setVisibility(View.VISIBLE);
                    fragment.badReceivedText.setText(R.string.txt_physical_remote_match_receiving_interrupted_notice);
                }
                if (fragment.matchingView.getVisibility() == View.VISIBLE) {
                    fragment.matchingView.setVisibility(View.GONE);
                }
            }
        }
}
