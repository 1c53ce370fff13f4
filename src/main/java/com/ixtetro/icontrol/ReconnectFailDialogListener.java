/*
 * Click handler that shows a connection-failed dialog over the activity's current fragment,
 * offering reconnect and refresh buttons whose listeners receive both the fragment and the
 * builder.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;

final class ReconnectFailDialogListener extends ExclusiveOnClickListener {
    final BaseRemoteActivity activity;

    ReconnectFailDialogListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // The current fragment is cast to the wifi-manage type; if it is another type or building
        // the dialog throws, the exception is printed and no dialog appears.
        try {
            WifiManageActivity fragment = (WifiManageActivity) activity.currentFragment;
            DialogBuilder builder = new DialogBuilder(fragment.getActivity());
            builder.setTitle(R.string.connect_ott_failed);
            builder.setMessage(R.string.get_data_fail);
            builder.setPositiveButton(fragment.getString(R.string.re_connect), new OttInstallClickListener(fragment, builder));
            builder.setNegativeButton(fragment.getString(R.string.re_refresh), new SceneMachineTypeListener(fragment, builder));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
