/*
 * Task that asks SendHelper to switch to a channel by its channel id. It uses the adapter's
 * usedRoomConfig and remote as they stand when run() executes, so changes made after the task is
 * built still apply.
 */
package com.elnotra.view;

import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.util.Logger;

final class SendChannelSignalRunnable implements Runnable {
    final TvForenoticeGridAdapter fragment;
    final ChannelNum channel;

    SendChannelSignalRunnable(TvForenoticeGridAdapter fragment, ChannelNum channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override public final void run() {
        Logger.d("TvForenoticeGridAdapter", "getView......点击频道信息区域发送测试信号.........cNum.getChannel_id() = " + channel.getChannel_id() + ",mRemote = " + fragment.remote);
        SendHelper.getInstance().switchChannel(channel.getChannel_id(), fragment.usedRoomConfig, fragment.remote);
    }
}
