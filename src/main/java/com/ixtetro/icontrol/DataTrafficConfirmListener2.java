/*
 * Positive-button handler for the data-traffic notice dialog built in GuidHandler. If the checkbox
 * is ticked it records the notice as seen, then it marks initialization done, dismisses the dialog
 * and enables the guide's add button. Under Simplified Chinese it also starts speech setup on a
 * new thread through SpeechInitRunnable.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;

final class DataTrafficConfirmListener2 implements DialogInterface.OnClickListener {
    final CheckBox checkBox;
    final GuidHandler handler;

    DataTrafficConfirmListener2(GuidHandler guidHandler, CheckBox box) {
        this.handler = guidHandler;
        this.checkBox = box;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (this.checkBox.isChecked()) {
            VariableManager.getInstance();
            VariableManager.markDataTrafficNoticed();
        }
        VariableManager.getInstance().setInitialized();
        dialog.dismiss();
        // The add button is found on the activity held by the handler that built this dialog.
        this.handler.activity.findViewById(R.id.btn_remote_guid_add).setEnabled(true);
        if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE) {
            new Thread(new SpeechInitRunnable(this)).start();
        }
    }
}
