/*
 * View click handler for ending DIY. It checks whether any key of diyRemote has at least one
 * infrared signal, and shows a toast when none does. Otherwise it opens a notice dialog: OK ends
 * recording through DiyExitDialogListener, and cancel uses DiyNoopDialogListener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class DiyFinishNoticeClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
        boolean hasDiyed = false;
        // A null key list, null keys and keys with a null or empty signal list all count as not
        // learned; the loop stops at the first key that has signals.
        if (activity.diyRemote.getKeys() != null) {
            for (RemoteKey remotekey : activity.diyRemote.getKeys()) {
                if (remotekey == null ||
                        remotekey.getInfrareds() == null || remotekey.getInfrareds().size() <= 0)
                    continue;
                hasDiyed = true;
                break;
            }
        }
        if (!hasDiyed) {
            Toast.makeText(activity, R.string.DiyStepTwoActivity_havnt_diy_any_key, 3000).show();
        } else {
            builder.setTitle(R.string.public_dialog_tittle_notice);
            // The count shown is the size of the whole key list, including keys without signals;
            // for example, 5 keys of which 2 are learned shows 5.
            builder.setMessage((new StringBuilder()).append("\n").append(String.format(activity.getString(R.string.DiyStepTFActivity_finish_notice), activity.diyRemote.getKeys().size())).append("\n").toString());
            builder.setNegativeButton(IControlBaseActivity.cancelButtonText, new DiyNoopDialogListener(this));
            builder.setPositiveButton(IControlBaseActivity.okButtonText, new DiyExitDialogListener(this));
            builder.create().show();
        }
    }

    DiyFinishNoticeClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
