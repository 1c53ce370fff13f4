/*
 * Opens the program-forecast screen for one TV channel when its list row is clicked, passing the
 * channel to that screen as a fastjson string in an intent extra.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class ChannelInfoClickListener extends ExclusiveOnClickListener
{
    final TvChannel channel;
    final TvProgramListAdapter adapter;

    ChannelInfoClickListener(TvProgramListAdapter adapter, TvChannel tvinfo)
    {
        this.adapter = adapter;
        this.channel = tvinfo;
    }

    public final void onViewClick(View v)
    {
        Intent intent = new Intent(adapter.activity, TvForenoticeForChannelListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The channel travels as JSON text, so whatever reads this extra must parse it back with
        // the same key.
        intent.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(channel));
        adapter.activity.startActivity(intent);
    }
}
