/*
 * Receives messages that TuziVideoClickListener sends through TuziVideoAdapter.handler and shows
 * the adapter's dialogs. Message 0 carries an AppInfo in obj and shows the install dialog. Message
 * 1 shows the connect dialog.
 */
package com.elnotra.view;

import android.os.Handler;
import android.os.Message;

import com.elnotra.ott.AppInfo;

final class ActionMessageHandler extends Handler {
    final TuziVideoAdapter adapter;

    ActionMessageHandler(TuziVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {

            AppInfo appInfo = (AppInfo) msg.obj;
            msg.getData().getString("playbean");
            // The listeners are rebuilt for each message, so the OK button always acts on this
            // message's AppInfo.
            adapter.installDialog.setCancelListener(new DismissDialogListener2(this));
            adapter.installDialog.setOkListener(new InstallClickListener(this, appInfo));
            adapter.installDialog.show();

        } else if (msg.what == 1) {
            adapter.connectDialog.show();
        }
    }

}
