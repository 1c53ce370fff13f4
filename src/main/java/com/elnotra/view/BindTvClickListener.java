/*
 * Click handler that asks the TvForenoticeManager singleton, obtained with the adapter's context,
 * to switch to the channel of the stored Forenotice, passing false as the last argument.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.tv.TvForenoticeManager;
import com.ixtetro.icontrol.tv.entity.Forenotice;

final class BindTvClickListener extends ExclusiveOnClickListener {
    final TvForenoticeGridAdapter fragment;
    final Forenotice show;

    BindTvClickListener(TvForenoticeGridAdapter fragment, Forenotice show) {
        this.fragment = fragment;
        this.show = show;
    }

    @Override
    public final void onViewClick(View v) {
        TvForenoticeManager.getInstance(fragment.context).switchChannel(fragment.context, show, false);
    }

}
