/*
 * Validates and stores the serial number typed into the collection dialog, then finishes matching.
 * A valid value is written to the current remote's machine and saved in the local database. It is
 * then either uploaded at once or kept in the application, depending on network availability.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.DeviceUtil;

final class SerialNumberConfirmListener implements DialogInterface.OnClickListener {
    final AutoMatchMessageHandler handler;
    final CollectSerialnumberForTJCNView view;

    SerialNumberConfirmListener(AutoMatchMessageHandler handler, CollectSerialnumberForTJCNView view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String serial = view.getSerialnumber();
        // Rejects null, empty, or any text containing one of ^ " ' | @ & ! %. For example,
        // "AB12-3" passes while "AB@12" fails. This path shows a toast and makes no dismiss call.
        if (serial == null || serial.equals("") || !serial.matches("[^\\^\"^'^|^@^&^!^%]+")) {
            Toast.makeText(handler.activity.getApplicationContext(), R.string.txt_notice_serialnumber_input_invalid, Toast.LENGTH_SHORT).show();
        } else {
            // The in-memory machine is updated first, so the current remote carries the serial
            // before the database and network copies are written.
            handler.activity.curRemote.getMachine().setSerialnumber(serial);
            handler.activity.databaseManager.updateMachineSerial(handler.activity.curRemote.getMachine().getId(), serial);
            if (DeviceUtil.isNetworkAvailable()) {
                RemoteService.getInstance(handler.activity.getApplicationContext()).uploadUserSerialNumber(handler.activity.curRemote.getId(), serial);
            } else {
                IControlApplication.saveRemoteSerialNumber(handler.activity.curRemote.getId(), serial);
            }
            dialog.dismiss();
            AutoMatchRemoteActivity.finishMatch(handler.activity);
        }
    }
}
