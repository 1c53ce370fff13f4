/*
 * Runnable that, when run, calls ExactMatchRemoteActivity.cancelDiy for the activity it holds.
 */
package com.ixtetro.icontrol;

final class RetryRunnable
        implements Runnable {
    final ExactMatchRemoteActivity activity;

    RetryRunnable(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExactMatchRemoteActivity.cancelDiy(activity);
    }
}
