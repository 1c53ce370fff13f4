/*
 * Defers one call: when run, it passes the stored DeviceScope and a second argument of 0 to the
 * manager's setModeInternal.
 */
package com.elnotra.dev;

import com.ixtetro.icontrol.util.Logger;

final class SetModelTask implements Runnable {

    final DeviceManager owner;
    final DeviceScope model;

    SetModelTask(DeviceManager manager, DeviceScope scope) {
        this.owner = manager;
        this.model = scope;
    }

    @Override
    public final void run() {
        Logger.warn("DeviceManager", "setDevModel.............................异步设置 设备模式...2");
        this.owner.setModeInternal(this.model, 0);
    }
}
