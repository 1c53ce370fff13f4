/*
 * Dialog button handler for adding an air conditioner: it closes the dialog first, then opens
 * brand selection for the air_conditioner machine type using the owner page's context.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.ixtetro.icontrol.entity.remote.MachineType;

/**
 * 添加空调
 */
final class AirConditionerClickListener implements DialogInterface.OnClickListener {
    final PlugManagerPage owner;

    AirConditionerClickListener(PlugManagerPage owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PlugManagerPage.startBrandSelect(MachineType.air_conditioner, owner.context);
    }
}
