/*
 * Click handler for a programme cell. It sends the channel switch for the programme, runs the
 * adapter's channel config check for the TvChannel, and then records the programme as the focused
 * one.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.tv.TvForenoticeManager;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;

// 点击节目后切换频道并刷新选中状态
final class SelectTvChannelClickListener extends ExclusiveOnClickListener {
    final TvForenoticeGridAdapter fragment;
    final Forenotice show;
    final TvChannel channel;

    SelectTvChannelClickListener(TvForenoticeGridAdapter fragment, Forenotice show, TvChannel channel) {
        this.fragment = fragment;
        this.show = show;
        this.channel = channel;
    }

    @Override
    public final void onViewClick(View v) {
        TvForenoticeManager.getInstance(fragment.context).switchChannel(fragment.context, show, false);
        fragment.checkChannelConfig(channel);
        // The focused id is stored before notifyDataSetChanged, so the redraw highlights the new
        // programme; in the other order the list would redraw with the old focus.
        fragment.focusedForenoticeId = show.getId();
        fragment.notifyDataSetChanged();
    }

}
