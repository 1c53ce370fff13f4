package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class OttInstallClickListener implements DialogInterface.OnClickListener {
    final WifiManageActivity activity;
    final DialogBuilder device;

    OttInstallClickListener(WifiManageActivity activity2, DialogBuilder device2) {
        super();
        activity = activity2;
        device = device2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        device.dismiss();
        new Thread(new OttInitRunnable(this)).start();
    }
}
