/*
 * Body of the background thread started by AutoMatchStartClickListener: it runs one forward
 * matchOnce on the activity's shared RemoteMatcher.
 */
package com.ixtetro.icontrol;

final class AutoMatchStartRunnable implements Runnable {
    final AutoMatchStartClickListener listener;

    AutoMatchStartRunnable(AutoMatchStartClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.matchFailListener.matchOnce(MatchDirection.FORWARD);
    }
}
