package com.ixtetro.icontrol;

/**
 * Starts one load through localSearcher, using loadFirstPage when local is true and loadNextPage otherwise.
 * Each result goes to the matching callback.
 */
final class LoadRemotesRunnable implements Runnable {

    final RemotesLibActivity activity;

    final boolean local;

    LoadRemotesRunnable(RemotesLibActivity activity, boolean local) {
        this.activity = activity;
        this.local = local;
    }

    @Override
    public final void run() {
        if (local) {
            activity.localSearcher.loadFirstPage(new LocalRemotesCallback(this));
        } else {
            activity.localSearcher.loadNextPage(new NetRemotesCallback(this));
        }
    }
}
