/*
 * Runs when the channel-number dialog closes. If configChanged is still false, the ChannelNum gets
 * back the number it had when the dialog opened, which undoes up/down steps.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.BaseRemoteActivity;
import com.ixtetro.icontrol.tv.entity.ChannelNum;

final class ConfigDismissListener implements DialogInterface.OnDismissListener{

    final TvForenoticeGridAdapter adapter;
    final ChannelNum channelNum;
    final int originalNum;

    ConfigDismissListener(TvForenoticeGridAdapter tvForenoticeGridAdapter, ChannelNum channelNum, int num) {
        adapter = tvForenoticeGridAdapter;
        this.channelNum = channelNum;
        originalNum = num;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        if (!adapter.configChanged) {
            channelNum.setNum(originalNum);
        }

        // While switch-channel is enabled for this remote, a close shows the activity's tip
        // overlay and then turns the flag off, so later closes skip it.
        if (DatabaseManager.getInstance().isTvSwitchChannelEnabled(adapter.remoteId)) {
            ((BaseRemoteActivity) (adapter.context)).showTipOverlay();
            DatabaseManager.getInstance().disableTvSwitchChannel(adapter.remoteId);
        }
    }
}
