/*
 * Handler bound to the looper of the thread that calls initHandler; on each message it closes the
 * fragment's open dialog unless the fragment has been detached.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

final class MenuHandler extends Handler {

    final RemoteMenuFragment owner;

    MenuHandler(RemoteMenuFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // detachActivity sets destroyed, so messages that arrive after it do nothing.
        if (!owner.destroyed) {
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }

            switch (msg.what) {
            }

        }
    }

}
