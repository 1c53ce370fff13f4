package com.ixtetro.icontrol;

final class DelayedRetryTask implements Runnable {
    final ExactMatchRemoteActivity_ activity;

    DelayedRetryTask(ExactMatchRemoteActivity_ activity2) {
        activity = activity2;
    }

    @Override
    public final void run() {
        // Calls access$3600 on the activity each time it runs.
        ExactMatchRemoteActivity_.access$3600(activity);
    }
}
