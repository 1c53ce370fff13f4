/*
 * OK-button handler for the serial-number dialog that MatchMessageHandler opens for code 1009. It
 * checks the typed serial number and stores it on the machine in the local database. It then
 * uploads the number when the network is up, or saves it through IControlApplication otherwise.
 * Finally it closes the dialog and finishes the match with matchedRemoteId.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.DeviceUtil;

final class SerialNumberConfirmListener2 implements DialogInterface.OnClickListener {
    final MatchMessageHandler handler;
    final CollectSerialnumberForTJCNView view;
    final RemoteDevice machine;

    SerialNumberConfirmListener2(MatchMessageHandler handler, CollectSerialnumberForTJCNView view, RemoteDevice machine) {
        this.handler = handler;
        this.view = view;
        this.machine = machine;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String serialnumber = view.getSerialnumber();
        // Rejects null, empty, or any text holding one of ^ " ' | @ & ! %. matches needs the whole
        // string to fit, so AB-12 passes and A&B fails. On rejection the dialog stays open.
        if (serialnumber == null || serialnumber.equals("") || !serialnumber.matches("[^\\^\"^'^|^@^&^!^%]+")) {
            Toast.makeText(handler.activity.getApplicationContext(), R.string.txt_notice_serialnumber_input_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        handler.activity.databaseManager.updateMachineSerial(machine.getId(), serialnumber);
        RemoteService remoteService = RemoteService.getInstance(handler.activity.getApplicationContext());
        // Without a network, the serial goes to saveRemoteSerialNumber instead of being uploaded
        // now.
        if (DeviceUtil.isNetworkAvailable()) {
            remoteService.uploadUserSerialNumber(handler.activity.matchedRemoteId, serialnumber);
        } else {
            IControlApplication.saveRemoteSerialNumber(handler.activity.matchedRemoteId, serialnumber);
        }
        dialog.dismiss();
        ExactMatchRemoteActivity.finishMatch(handler.activity, handler.activity.matchedRemoteId);
    }
}
