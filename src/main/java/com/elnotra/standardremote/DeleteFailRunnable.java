/*
 * Undoes a failed delete in the adapter reached through DeleteClickListener. It cancels the
 * pending removeRunnable so the row is not removed afterwards, puts that row back to Normal,
 * redraws the list and shows a failure toast.
 */
package com.elnotra.standardremote;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class DeleteFailRunnable implements Runnable {
    final DeleteClickListener owner;

    DeleteFailRunnable(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.adapter.handler.removeCallbacks(this.owner.adapter.removeRunnable);
        owner.adapter.states.set(owner.position, DeleteState.Normal);
        owner.adapter.notifyDataSetChanged();
        Toast.makeText(owner.adapter.context, R.string.standard_del_fail, Toast.LENGTH_SHORT).show();
    }
}
