/*
 * Reacts to the broadcast that the fragment registers in onAttach by posting message 1 to the
 * fragment's timeHandler. That message starts a full reload of the forenotice list unless a load
 * is already running.
 */
package com.elnotra.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.icontrol.util.Logger;

final class DataLoadedReceiver extends BroadcastReceiver {

    final TvForenoticeNowFragment fragment;

    DataLoadedReceiver(TvForenoticeNowFragment tvForenoticeNowFragment) {
        fragment = tvForenoticeNowFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger.info(TvForenoticeNowFragment.class.getSimpleName(), "后台加载数据完成，刷新页面");
        fragment.timeHandler.sendEmptyMessage(1);
    }
}
