package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;

/**
 * Shows the connect-failed dialog with reconnect and refresh choices.
 */
final class ReconnectFailDialogListener extends ExclusiveOnClickListener {
    final BaseRemoteActivity activity;

    ReconnectFailDialogListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // If currentFragment is null or not a WifiManageActivity, the exception is caught and no
        // dialog appears.
        try {
            WifiManageActivity fragment = (WifiManageActivity) activity.currentFragment;
            DialogBuilder feature = new DialogBuilder(fragment.getActivity());
            feature.setTitle(R.string.connect_ott_failed);
            feature.setMessage(R.string.get_data_fail);
            feature.setPositiveButton(fragment.getString(R.string.re_connect), new OttInstallClickListener(fragment, feature));
            feature.setNegativeButton(fragment.getString(R.string.re_refresh), new SceneMachineTypeListener(fragment, feature));
            feature.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
