/*
 * Handles the test button of a channel row. If the adapter has a remote, it commits the pending
 * number edit, shows a toast with the channel name and number, and vibrates when vibration is
 * enabled. It then hands the channel switch to ChannelTestRunnable on the shared executor, off the
 * UI thread.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.util.DeviceUtil;

final class ChannelTestClickListener extends ExclusiveOnClickListener
{
    final ChannelNum channel;
    final TvProgramListAdapter adapter;
    final String channelName;
    final ChannelViewHolder holder;

    ChannelTestClickListener(TvProgramListAdapter adapter, ChannelViewHolder holder, String channelName, ChannelNum channel)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.channelName = channelName;
        this.channel = channel;
    }

    public final void onViewClick(View v)
    {
        // Without a remote the click does nothing at all, not even the toast.
        if (adapter.remote != null)
        {
            // Clearing focus fires ChannelNumFocusListener, which stores the typed number in
            // channel before the toast reads it.
            holder.channelNumEdit.clearFocus();
            Toast.makeText(adapter.activity, adapter.activity.getString(R.string.txt_test_channel_num) + " " + channelName + " -> " + channel.getNum(), Toast.LENGTH_SHORT).show();
            if (VariableManager.getInstance().isVibratable())
                DeviceUtil.vibrate(adapter.activity);
            ExecutorsManager.getInstance().execute(new ChannelTestRunnable(this));
        }
    }
}
