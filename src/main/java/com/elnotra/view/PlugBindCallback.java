/*
 * Callback object that PlugBindRunnable hands to saveDeviceRemote; it keeps a reference back to
 * that runnable.
 */
package com.elnotra.view;

import com.ixtetro.net.plug.SaveRemoteCallback;

final class PlugBindCallback implements SaveRemoteCallback {
    final PlugBindRunnable parent;

    PlugBindCallback(PlugBindRunnable parent) {
        this.parent = parent;
    }
}
