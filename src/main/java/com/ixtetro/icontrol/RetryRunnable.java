package com.ixtetro.icontrol;

final class RetryRunnable
        implements Runnable {
    final ExactMatchRemoteActivity activity;

    RetryRunnable(ExactMatchRemoteActivity exactmatcremoteactivity) {
        activity = exactmatcremoteactivity;
    }

    @Override
    public final void run() {
        // Restarts match-mode setup from the beginning.
        ExactMatchRemoteActivity.cancelDiy(activity);
    }
}
