/*
 * Puts every row of a RemoteDeleteAdapter back to Normal and redraws the list once, after the loop
 * rather than once per row.
 */
package com.elnotra.standardremote;

final class ResetStatesRunnable implements Runnable {
    final RemoteDeleteAdapter owner;

    ResetStatesRunnable(RemoteDeleteAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        for (int i = 0; i < owner.states.size(); i++) {
            owner.states.set(i, DeleteState.Normal);
        }
        owner.notifyDataSetChanged();
    }
}
