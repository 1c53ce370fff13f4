/*
 * Handles a tap on a row of StandardRemoteAdapter3's upload list. It refuses while any row is
 * uploading, ignores a row that already succeeded, and otherwise uploads that row's remote through
 * owner.upload. When the device model already has a stored entry matching the remote's type code,
 * it first shows a sheet dialog. The dialog passes the choice to CoverOldClickListener (normal
 * upload) or AddNewClickListener (fake upload).
 */
package com.elnotra.standardremote;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.BluetoothDeviceInfo;
import com.elnotra.entity.SheetDialogBuilder;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;

final class AddItemClickListener implements View.OnClickListener {

    final StandardRemoteAdapter3 owner;
    final int position;

    AddItemClickListener(StandardRemoteAdapter3 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Only one upload may run at a time, so an UPLOADING entry anywhere in the shared states
        // list blocks taps on every row, not just this one.
        if (owner.states.contains(ConnectState.UPLOADING)) {
            Toast.makeText(owner.context, R.string.standard_remote_uploading, Toast.LENGTH_SHORT).show();
            return;
        }
        // A row in UPOK does nothing on a second tap, while rows in NONE or UPERROR can be
        // uploaded again.
        if (owner.states.get(position) == ConnectState.UPOK) {
            return;
        }

        BluetoothDeviceInfo device = owner.wrapper.getDevice();
        Remote remote = owner.remotes.get(position);

        int machineTypeCode = RemoteStateManager.getInstance().machineTypeCode(
                remote.getMachine().getMachineType());

        // Type code 4 never asks the replace question and always uploads as a normal, non-fake
        // remote.
        if (machineTypeCode == 4) {
            owner.upload(remote, false, position);
        } else {
            // ask whether to replace a remote of the same type already stored on the device
            if (DatabaseManager.getInstance().getStandardMapIds(device.model)
                    .contains(String.valueOf(machineTypeCode))) {
                SheetDialogBuilder builder = new SheetDialogBuilder(owner.context);
                LayoutInflater inflater = LayoutInflater.from(owner.context);
                View view = inflater.inflate(R.layout.popup_standard_info, null);
                TextView textView = (TextView) view.findViewById(R.id.txtview);
                String info = owner.context.getString(R.string.standard_has_before);
                String machineName = RemoteUtils.getMachineTypeName(
                        remote.getMachine().getMachineType());
                // The machine type name fills the format specifier inside the standard_has_before
                // text.
                textView.setText(String.format(info, machineName));
                builder.setContentView(view);

                builder.setPositiveButton(R.string.standard_cover_old,
                        new CoverOldClickListener(owner, remote, position));
                builder.setNegativeButton(R.string.standard_add_new,
                        new AddNewClickListener(owner, remote, position));
                // The dialog is built and then shown; each button's listener starts the upload and
                // then dismisses the dialog itself.
                builder.create();
                builder.show();
            } else {
                owner.upload(remote, false, position);
            }
        }
    }
}
