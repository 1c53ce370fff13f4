/*
 * Runs on an executor thread and sends a channel switch for the listener's channel, passing the
 * activity's room config and the adapter's remote. It first logs the channel id and the remote.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.SendHelper;
import com.ixtetro.icontrol.util.Logger;

final class ChannelTestRunnable implements Runnable
{
    final ChannelTestClickListener listener;

    ChannelTestRunnable(ChannelTestClickListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        Logger.warn("TvProgramListAdapter", "getView......点击频道信息区域发送测试信号.........cNum.getChannel_id() = " + listener.channel.getChannel_id() + ",mRemote = " + listener.adapter.remote);
        SendHelper.getInstance().switchChannel(listener.channel.getChannel_id(), listener.adapter.activity.channelNums, listener.adapter.remote);
    }
}
