/*
 * Counts every message received and passes the running count to the adapter's onVoiceTick, which
 * picks its frames from it.
 */
package com.elnotra.standardremote;

import android.os.Handler;
import android.os.Message;

final class VoiceAnimHandler extends Handler {

    VoiceAnimHandler(BluetoothDeviceAdapter adapter) {
        owner = adapter;
        tick = 0;
    }

    @Override
    public final void handleMessage(Message message) {
        tick = (1 + tick);
        owner.onVoiceTick(tick);
    }

    final BluetoothDeviceAdapter owner;

    int tick;
}
