/*
 * Runnable whose run does nothing; it only keeps its OpenAppTask.
 */
package com.elnotra.ott;

final class EmptyTask implements Runnable {

    final OpenAppTask task;

    @Override
    public final void run() {
    }

    EmptyTask(OpenAppTask opentask) {
        task = opentask;
    }
}
