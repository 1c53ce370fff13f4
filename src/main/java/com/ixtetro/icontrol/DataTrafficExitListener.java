/*
 * Negative-button handler for the data-traffic notice. It asks the hosting activity, cast to
 * IControlBaseActivity, to send its exit broadcast, then dismisses the dialog. The cast assumes
 * the fragment is attached to that activity type.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class DataTrafficExitListener implements DialogInterface.OnClickListener {
    final FragmentMessageHandler handler;

    DataTrafficExitListener(FragmentMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((IControlBaseActivity) handler.fragment.getActivity()).sendExitBroadcast();
        dialog.dismiss();
    }
}
