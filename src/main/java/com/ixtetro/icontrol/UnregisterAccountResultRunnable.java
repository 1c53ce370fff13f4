/*
 * Last step of unbinding from the plug share screen, run on the activity's handler. It hides the
 * loading dialog if it is showing. On code 10000 it toasts success, moves the current plug to
 * group 2, stores it through WifiPlugOperator, posts it on EventBus and closes the activity. Any
 * other code shows the error toast and leaves the screen open.
 */
package com.ixtetro.icontrol;

import de.greenrobot.event.EventBus;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

final class UnregisterAccountResultRunnable implements Runnable {
    final UnregisterAccountCallback owner;
    final int resultCode;

    UnregisterAccountResultRunnable(UnregisterAccountCallback callback, int resultCode) {
        owner = callback;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        // The owner chain walks back through account callback, account task, result runnable,
        // remove callback and remove task to the confirm listener, whose activity is the share
        // screen.
        if (owner.owner.owner.owner.owner.owner.activity.loadingDialog != null) {
            if (owner.owner.owner.owner.owner.owner.activity.loadingDialog.isShowing()) {
                owner.owner.owner.owner.owner.owner.activity.loadingDialog.dismiss();
            }
        }
        if (resultCode == 10000) {
            Toast.makeText(owner.owner.owner.owner.owner.owner.activity, owner.owner.owner.owner.owner.owner.activity.getResources().getString(R.string.wifiplugunrigster_mainaccount_ok), Toast.LENGTH_SHORT).show();
            // The static currentPlug is changed in place before it is saved and posted, so every
            // reader of WifiPlugOperator.currentPlug sees group 2.
            WifiPlugOperator.currentPlug.setGroup(2);
            WifiPlugOperator operator = WifiPlugOperator.getInstance(owner.owner.owner.owner.owner.owner.activity);
            operator.addPlug(WifiPlugOperator.currentPlug);

            // 更新UI
            EventBus.getDefault().post(WifiPlugOperator.currentPlug);
            owner.owner.owner.owner.owner.owner.activity.finish();
        } else {
            Toast.makeText(owner.owner.owner.owner.owner.owner.activity, owner.owner.owner.owner.owner.owner.activity.getResources().getString(R.string.wifiplugunrigster_mainaccount_error), Toast.LENGTH_SHORT).show();
        }
    }
}
