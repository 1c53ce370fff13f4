package com.ixtetro.icontrol;

final class DelayedRetryTask implements Runnable {
    final ExactMatchRemoteActivity_ activity;

    DelayedRetryTask(ExactMatchRemoteActivity_ activity2) {
        activity = activity2;
    }

    @Override
    public final void run() {
        // Runs the activity's own showTitle on the main thread each time it runs.
        ExactMatchRemoteActivity_.callSuperShowTitle(activity);
    }
}
