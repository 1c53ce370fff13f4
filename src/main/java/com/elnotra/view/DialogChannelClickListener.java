/*
 * Dialog handler that closes the given BaseDialog and then asks the TvForenoticeGridAdapter to
 * show the channel configuration for the stored position and TvChannel.
 */
package com.elnotra.view;

import android.view.View;

import com.ixtetro.icontrol.tv.entity.TvChannel;

final class DialogChannelClickListener implements View.OnClickListener {
    final TvForenoticeGridAdapter fragment;
    final BaseDialog dialog;
    final int position;
    final TvChannel channel;

    DialogChannelClickListener(TvForenoticeGridAdapter fragment, BaseDialog dialog, int position, TvChannel channel) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before the config view is requested, so the two are never on
        // screen together.
        dialog.dismiss();
        fragment.showChannelConfig(position, channel);
    }
}
