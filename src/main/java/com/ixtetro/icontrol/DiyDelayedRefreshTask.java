package com.ixtetro.icontrol;

/**
 * Runnable wrapper so cancelDiy, which stops the device waiting for a key press, can be queued by
 * endListening.
 */
final class DiyDelayedRefreshTask implements Runnable {
    DiyDelayedRefreshTask(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    @Override
    public void run() {
        DiyStepTwoActivity.cancelDiy(activity);
    }

    final DiyStepTwoActivity activity;
}
