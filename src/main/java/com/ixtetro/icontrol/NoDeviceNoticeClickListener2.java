/*
 * Click handler on the physical remote match activity that shows the no-device notice. The dialog
 * is titled with the notice string, its content comes from the no-device layout, and its single
 * acknowledge button uses DismissDialogListener4, which only closes it.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.ViewGroup;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

final class NoDeviceNoticeClickListener2 extends ExclusiveOnClickListener {
    final PhysicalRemoteMatchActivity activity;

    NoDeviceNoticeClickListener2(PhysicalRemoteMatchActivity physicalRemoteMatchActivity) {
        this.activity = physicalRemoteMatchActivity;
    }

    @Override // com.elnotra.ExclusiveOnClickListener
    public final void onViewClick(View v) {
        SkinStyle currentStyle = SkinStyle.black;
        DialogBuilder builder = new DialogBuilder(this.activity);
        builder.setTitle(R.string.remote_using_no_device_notice);
        // Because the layout is inflated with a null parent, its root's layout params are not
        // resolved against any parent.
        builder.setContentView(this.activity.getLayoutInflater().inflate(R.layout.dialog_no_device_notice, (ViewGroup) null));
        builder.setPositiveButton(R.string.public_notice_i_know, new DismissDialogListener4(this));
        ButtonDialog dialog = builder.create();
        dialog.show();
    }
}
