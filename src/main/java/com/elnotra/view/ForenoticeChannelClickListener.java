/*
 * Opens TvForenoticeForChannelListActivity for one channel when its view is clicked. The channel
 * goes over as fastjson JSON in an intent extra, and the adapter's context starts the activity.
 */
package com.elnotra.view;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.TvForenoticeForChannelListActivity;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class ForenoticeChannelClickListener extends ExclusiveOnClickListener {
    final TvChannel forenotice;
    final TvForenoticeAdapter owner;
    ForenoticeChannelClickListener(TvForenoticeAdapter adapter, TvChannel channel) {
        this.owner = adapter;
        this.forenotice = channel;
    }

    @Override
    public final void onViewClick(android.view.View v) {
        Intent it = new Intent(owner.context, TvForenoticeForChannelListActivity.class);
        // NEW_TASK lets startActivity succeed when the adapter's context is not an Activity.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(forenotice));
        owner.context.startActivity(it);
    }
}
