/*
 * Reports a finished refresh by sending empty message 1000 to the activity's handler.
 */
package com.elnotra.ott;

final class RefreshCallbackImpl implements ActionListener {
    final WifiMainActivity activity;

    RefreshCallbackImpl(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.handler.sendEmptyMessage(1000);
    }
}
