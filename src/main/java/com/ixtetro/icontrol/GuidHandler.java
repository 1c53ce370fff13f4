/*
 * Handler for the remote guide activity that shows the data-traffic notice when it receives
 * message 1111105 and ignores every other code. It builds a dialog from a layout holding a text
 * view and a checkbox, and picks the notice text by application owner. OK goes to
 * DataTrafficConfirmListener2, which is handed the checkbox to read later. Exit goes to
 * ExitAppClickListener.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;

final class GuidHandler extends Handler {
    final RemoteGuidActivity activity;

    GuidHandler(RemoteGuidActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1111105:
                if (!this.activity.isExiting) {
                    DialogBuilder builder = new DialogBuilder(this.activity);
                    builder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
                    builder.setTitle(" ");
                    LayoutInflater inflater = this.activity.getLayoutInflater();
                    View dataTrafficNoticeLayout = inflater.inflate(R.layout.dialog_notice_date_traffic_layout, (ViewGroup) null);
                    TextView contentTextView = (TextView) dataTrafficNoticeLayout.findViewById(R.id.txtView_notice_data_traffic);
                    // One owner value selects the assistant variant of the notice text; every
                    // other owner gets the default variant.
                    switch (IControlApplication.appOwner) {
                        case ZTE:
                            contentTextView.setText(R.string.dialog_notice_data_traffic_assistant);
                            break;
                        default:
                            contentTextView.setText(R.string.dialog_notice_data_traffic_zaza);
                            break;
                    }
                    CheckBox checkBox = (CheckBox) dataTrafficNoticeLayout.findViewById(R.id.checkbox_notice_data_traffic);
                    builder.setContentView(dataTrafficNoticeLayout);
                    builder.setPositiveButton(R.string.public_ok, new DataTrafficConfirmListener2(this, checkBox));
                    builder.setNegativeButton(R.string.public_exit, new ExitAppClickListener(this));
                    ButtonDialog dialog = builder.create();
                    // Neither a back press nor a touch outside can close the dialog, so the user
                    // has to choose OK or Exit.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // isExiting is read again just before show, so the dialog appears only if the
                    // activity is still not exiting at that moment.
                    if (!this.activity.isExiting) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
