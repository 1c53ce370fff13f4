/*
 * Positive-button handler for the timer dialog that FragmentMessageHandler builds for message
 * 1111104. On click it sends the chosen time with the remote key through the SendHelper singleton,
 * then closes the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.UpDownEditText;
import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class AirTimeInputClickListener implements DialogInterface.OnClickListener {
    final FragmentMessageHandler handler;
    final UpDownEditText timeInput;
    final RemoteKey key;

    AirTimeInputClickListener(FragmentMessageHandler handler, UpDownEditText timeInput, RemoteKey key) {
        this.handler = handler;
        this.timeInput = timeInput;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value is read at click time, so it is whatever the user last set. The handler limits
        // it to 30..900 and locks typed input.
        int time = timeInput.getValue();
        SendHelper.getInstance().sendProtocolTimerKey(key, time);
        dialog.dismiss();
    }
}
