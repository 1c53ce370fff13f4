package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.util.Logger;

/**
 * Receives the DIY (learning) state of AutoMatchRemoteActivity from DiyModeStarter, IrDataFetcher
 * and AppStateReceiver: 1 DIY mode entered, -1 DIY mode refused (reason in arg1), -8 device not
 * usable, -9 receive error, -10 no device, 6512 an unusable signal while matching, 100 the app
 * went to the foreground (arg1 1) or background (arg1 0).
 */
final class DiyHandler extends Handler {
    final AutoMatchRemoteActivity activity;

    DiyHandler(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A destroyed activity cannot show dialogs, so late messages are dropped.
        if (activity.isDestroyed()) {
            return;
        }
        if (activity.diyDialog != null && activity.diyDialog.isShowing()) {
            activity.diyDialog.dismiss();
        }
        Logger.debug("AutoMatchRemoteActivity", "diyHandler.........msg.what = " + msg.what + ",msg.arg1 = " + msg.arg1);
        if (msg.what == 1) {
            // The device is in DIY mode now, so setDiyMode goes straight to listening.
            AutoMatchRemoteActivity.setDiyMode(activity);
        } else if (msg.what == 6512) {
            // keep receiving
            DeviceHolder.getInstance().sendCommand(4, activity.app.nextSequenceNumber());
            activity.startDiySending();
        } else if (msg.what == 100) {
            // Going to the background while receiving cancels the DIY state.
            if (msg.arg1 == 0 && activity.matching) {
                AutoMatchRemoteActivity.cancelDiy(activity);
                AutoMatchRemoteActivity.clearMatching(activity);
            }
        } else if (msg.what == -1 || msg.what == -8 || msg.what == -9 || msg.what == -10) {
            int messageRes;
            if (msg.what == -10) {
                messageRes = R.string.DiyStepTwoActivity_notice_device_not_inserted;
            } else if (msg.what == -1 && msg.arg1 == -1) {
                messageRes = R.string.DiyStepTwoActivity_notice_device_not_connected;
            } else if (msg.what == -9) {
                messageRes = R.string.DiyStepTwoActivity_notice_receive_error;
            } else if (msg.what == -1 && msg.arg1 == -2) {
                messageRes = R.string.DiyStepTwoActivity_notice_device_not_work;
            } else {
                messageRes = R.string.DeviceWorkingModeManager_device_invalid;
            }
            new DialogBuilder(activity)
                    .setTitleBarVisibility(android.R.drawable.stat_sys_warning)
                    .setTitle(R.string.public_dialog_tittle_notice)
                    .setMessage(messageRes)
                    .setNegativeButton(IControlBaseActivity.okButtonText, null)
                    .create().show();
        }
    }
}
