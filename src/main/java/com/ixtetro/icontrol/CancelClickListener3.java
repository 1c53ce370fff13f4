package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class CancelClickListener3
        implements android.content.DialogInterface.OnClickListener {
    final IControlBaseActivity activity;

    CancelClickListener3(IControlBaseActivity exactmatcremoteactivity) {
        activity = exactmatcremoteactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // 0 equals Activity.RESULT_CANCELED, so the caller sees the match as cancelled.
        activity.setResult(0);
        activity.finish();

    }
}
