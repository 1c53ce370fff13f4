package com.ixtetro.icontrol;

final class DelayedRetryTask implements Runnable {
    final ExactMatchRemoteActivity_ activity;

    DelayedRetryTask(ExactMatchRemoteActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs the activity's own showTitle on the main thread each time it runs.
        ExactMatchRemoteActivity_.callSuperShowTitle(activity);
    }
}
