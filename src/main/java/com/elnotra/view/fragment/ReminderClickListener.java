/*
 * On click, asks TvForenoticeManager to switch the TV to the channel of the fragment's current
 * forenotice, sending through the remote held in remoteSelected.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.tv.TvForenoticeManager;

final class ReminderClickListener extends ExclusiveOnClickListener {

    final TvShowFragment fragment;

    ReminderClickListener(TvShowFragment tvShowFragment) {
        fragment = tvShowFragment;
    }

    @Override
    public final void onViewClick(View v) {
        // 切台
        TvForenoticeManager.getInstance(fragment.getActivity()).switchChannel(fragment.getActivity(), fragment.forenotice, fragment.remoteSelected);
    }
}
