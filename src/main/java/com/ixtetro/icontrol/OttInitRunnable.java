/*
 * Reconnects the fragment's device, clearing stopped first so WifiManageHandler does not drop the
 * status messages that connect posts to uiHandler.
 */
package com.ixtetro.icontrol;

final class OttInitRunnable implements Runnable {
    final OttInstallClickListener listener;

    OttInitRunnable(OttInstallClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.stopped = false;
        listener.activity.device.getOtt().connect(listener.activity.uiHandler);
    }
}
