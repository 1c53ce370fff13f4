/*
 * Runs on the share activity's handler with the plug's remove-account result. Code 0 continues the
 * unbind by starting UnregisterAccountTask on a new thread. Any other code hides the loading
 * dialog and shows the error toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class UnregisterResultRunnable implements Runnable {
    final UnregisterCallback owner;
    final int resultCode;

    UnregisterResultRunnable(UnregisterCallback callback, int resultCode) {
        owner = callback;
        this.resultCode = resultCode;
    }

    public final void run() {
        // Success here is code 0, unlike the 10000 checked by the server callbacks.
        if (resultCode == 0) {
            Thread unregisterThread = new Thread(new UnregisterAccountTask(this));
            unregisterThread.start();
        } else {
            if (owner.owner.owner.activity.loadingDialog != null) {
                if (owner.owner.owner.activity.loadingDialog.isShowing()) {
                    owner.owner.owner.activity.loadingDialog.dismiss();
                }
            }
            Toast.makeText(owner.owner.owner.activity, owner.owner.owner.activity.getResources().getString(R.string.wifiplugunrigster_mainaccount_error), Toast.LENGTH_SHORT).show();
        }
    }
}
