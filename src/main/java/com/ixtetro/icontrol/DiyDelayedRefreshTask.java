package com.ixtetro.icontrol;

/**
 * Runnable wrapper so refreshDiyProcess can be posted for later execution.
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
