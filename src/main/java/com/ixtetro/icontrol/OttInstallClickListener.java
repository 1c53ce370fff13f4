package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class OttInstallClickListener implements DialogInterface.OnClickListener {
    final WifiManageActivity activity;
    final DialogBuilder device;

    OttInstallClickListener(WifiManageActivity activity, DialogBuilder device) {
        super();
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        device.dismiss();
        new Thread(new OttInitRunnable(this)).start();
    }
}
