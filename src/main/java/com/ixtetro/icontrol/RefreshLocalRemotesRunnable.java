package com.ixtetro.icontrol;

/**
 * Starts the first page of the local search (startLocalSearch with true).
 */
final class RefreshLocalRemotesRunnable implements Runnable {

    final RemotesLibActivity activity;

    RefreshLocalRemotesRunnable(RemotesLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RemotesLibActivity.startLocalSearch(activity, true);
    }
}
