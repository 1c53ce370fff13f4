/*
 * Sends a finished reorder to the current remote through sendClick, using the original from and to
 * indices, on the thread that AppOrderChangeListener starts. Nothing is sent when no remote is
 * current.
 */
package com.elnotra.ott;

import com.elnotra.app.IControlApplication;

/**
 * 应用顺序保存任务
 */
final class AppOrderSaveTask implements Runnable {
    final AppOrderChangeListener parent;
    final int fromIndex;
    final int toIndex;

    AppOrderSaveTask(AppOrderChangeListener parent, int fromIndex, int toIndex) {
        this.parent = parent;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final void run() {
        if (IControlApplication.getCurrentRemoteInfo() != null) {
            IControlApplication.getCurrentRemoteInfo().sendClick(fromIndex, toIndex);
        }
    }
}
