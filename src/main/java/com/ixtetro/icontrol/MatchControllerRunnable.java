/*
 * Background body for a single click: runs one backward match step on the activity's shared
 * matcher, which must already exist.
 */
package com.ixtetro.icontrol;

final class MatchControllerRunnable implements Runnable {
    private final MatchClickListener owner;

    MatchControllerRunnable(MatchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.matchFailListener.matchOnce(MatchDirection.BACKWARD);
    }
}
