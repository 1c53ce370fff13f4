/*
 * When run, opens an app on the device through the given OttClient, using the package name of the
 * click listener's app.
 */
package com.elnotra.ott;

/**
 * Runnable: 打开应用任务
 */
final class BitmapApplyTask implements Runnable {
    final DownloadClickListener holder;
    final OttClient controller;

    BitmapApplyTask(DownloadClickListener holder, OttClient controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.openApp(holder.app.getPackageName());
    }
}
