/*
 * Fetches the box's screenshot into the activity on a worker thread; the bitmap is stored before
 * message 0 is sent, so the handler finds it set.
 */
package com.elnotra.ott;

/**
 * 加载当前截图
 */
final class SnapShotLoadTask implements Runnable {
    SnapShotLoadTask(SnapShotActivity activity, OttClient ottClient) {
        this.activity = activity;
        this.box = ottClient;
    }

    public void run() {
        activity.bitmap = box.getScreenshot();
        activity.handler.sendEmptyMessage(0);
    }

    final SnapShotActivity activity;
    final OttClient box;
}
