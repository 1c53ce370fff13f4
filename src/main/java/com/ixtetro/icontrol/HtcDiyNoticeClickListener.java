package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.app.IControlApplication;

/**
 * OK button of the HTC DIY notice on AutoMatchRemoteActivity: starts receiving, and when the box
 * is ticked the notice is not shown again.
 */
final class HtcDiyNoticeClickListener implements DialogInterface.OnClickListener {
    final AutoMatchRemoteActivity activity;
    final CheckBox checkBox;

    HtcDiyNoticeClickListener(AutoMatchRemoteActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startDiySending();
        if (checkBox.isChecked())
            IControlApplication.saveNeedShowHtcDiyNotice(!checkBox.isChecked());
    }
}
