/*
 * Save button for DIY step four. When checkInfos passes, it builds a confirmation dialog. An
 * unchanged machine type gets a summary message and a plain OK. A changed type gets a multi-choice
 * view whose checkbox offers to recover the old machine. The OK actions end in finishDiy through
 * NoChangeConfirmListener or ChangedConfirmListener, and Cancel goes to DialogCancelListener.
 */
package com.ixtetro.icontrol;

import android.app.Dialog;
import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.MultiChoiceDialogView;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.MachineType;

final class DiySaveClickListener extends ExclusiveOnClickListener {
    final DiyStepFourActivity activity;

    DiySaveClickListener(DiyStepFourActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        final DialogBuilder dialog_builder = new DialogBuilder(activity);
        // When checkInfos fails, no dialog is shown.
        if (activity.checkInfos()) {
            boolean f_change_machine_type;
            String res_str;
            String newMachineType;
            // Only an update can count as a machine change; a new DIY remote always takes the
            // no-change path.
            if (activity.isUpdate)
                f_change_machine_type = activity.checkMachineChanged();
            else
                f_change_machine_type = false;
            // For a known type the display name comes from RemoteUtils. For the other type, the
            // user's trimmed text from the machine-type field is used.
            if (activity.diyRemote.getMachine().getMachineType() != MachineType.other)
                newMachineType = RemoteUtils.getMachineTypeName(activity.diyRemote.getMachine().getMachineType());
            else
            	newMachineType = activity.machineTypeEdit.getText().toString().trim();
            if (!f_change_machine_type) {

                // long names are cut to 10 characters
                if (activity.saveNameView.getText() != null) {
                    // For example, "Living Room TV" (14 characters) becomes "Living Roo...". Only
                    // names of 10 characters or fewer are trimmed.
                    if (activity.saveNameView.getText().toString().length() > 10)
                        res_str = activity.saveNameView.getText().toString().substring(0, 10) + "...";
                    else
                        res_str = activity.saveNameView.getText().toString().trim();
                } else {
                    // A null text shows as an empty string in the message.
                    res_str = "";
                }
                // Format arguments in order: shortened save name, remote name, brand name in the
                // detected language, machine-type name, frequency.
                dialog_builder.setMessage(String.format(activity.getString(R.string.DiyStepFourActivity_finish_show_msg_no_changed),
                        res_str, activity.remoteNameView.getText().toString().trim(), activity.editMachine.getBrand().getLocalBrand(Language.detectLanguage()), newMachineType, activity.frequencyView.getText().toString().trim()));
                dialog_builder.setPositiveButton(R.string.public_ok, new NoChangeConfirmListener(this, dialog_builder));
            } else {
                // The changed-type message leaves out both names and shows only brand, new type
                // and frequency.
                String tmpMsg = String.format(activity.getString(R.string.DiyStepFourActivity_finish_show_msg_changed), activity.editMachine.getBrand().getLocalBrand(Language.detectLanguage()), newMachineType, activity.frequencyView.getText().toString().trim());

                MultiChoiceDialogView multi_view = new MultiChoiceDialogView(activity.getApplicationContext(), tmpMsg);
                dialog_builder.setContentView(multi_view);

                // The checkbox is relabelled as the recover-old-machine option. Its checked state
                // becomes finishDiy's second argument.
                multi_view.getNotAlertCheckBox().setText(R.string.DiyStepFourActivity_reDiy_recover_old_machine);

                dialog_builder.setPositiveButton(R.string.public_ok, new ChangedConfirmListener(this, dialog_builder, multi_view));
            }
            // Title, warning icon and Cancel button are shared by both branches.
            dialog_builder.setTitle("DIY");
            dialog_builder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
            dialog_builder.setNegativeButton(R.string.public_cancel, new DialogCancelListener(this));
            Dialog alertDialog = dialog_builder.create();
            alertDialog.show();
        }
    }

}
