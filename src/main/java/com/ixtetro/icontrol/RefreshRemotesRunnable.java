/*
 * Reloads the default remotes on the library activity reached through the receiver, passing an
 * empty keyword rather than the search box text.
 */
package com.ixtetro.icontrol;

final class RefreshRemotesRunnable implements Runnable {
    final RefreshRemotesReceiver parent;

    RefreshRemotesRunnable(RefreshRemotesReceiver receiver) {
        this.parent = receiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.parent.activity.loadDefaultRemotes("");
    }
}
