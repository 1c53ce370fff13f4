package com.ixtetro.icontrol;

/**
 * Calls loadLocalRemotes(true) on whichever thread runs it.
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
