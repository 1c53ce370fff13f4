/*
 * Positive button of the air timer dialog: it reads the chosen value from the up/down input and
 * sends it with the stored remote key through the activity's send helper. It then dismisses the
 * dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.UpDownEditText;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class TimeSettingClickListener implements DialogInterface.OnClickListener{
    TimeSettingClickListener(RemoteMessageHandler handler, UpDownEditText timeInput, RemoteKey remoteParams) {
        this.handler = handler;
        this.timeInput = timeInput;
        this.remoteParams = remoteParams;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The value lies within the 30 to 900 range set by RemoteMessageHandler; remoteParams is
        // null when the message carried no data bundle.
        int time = timeInput.getValue();
        handler.activity.sendHelper.sendProtocolTimerKey(remoteParams, time);
        dialog.dismiss();
    }

    final RemoteMessageHandler handler;
    final UpDownEditText timeInput;
    final RemoteKey remoteParams;
}
