/*
 * Click handler that opens TvForenoticeForChannelListActivity for one channel. It serialises the
 * stored TvChannel to a JSON string with fastjson and passes it as an extra, so the receiving
 * screen has to parse the channel back from that key.
 */
package com.elnotra.view;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.TvForenoticeForChannelListActivity;
import com.ixtetro.icontrol.tv.entity.TvChannel;

final class OpenChannelListClickListener extends ExclusiveOnClickListener {
    final TvForenoticeGridAdapter fragment;
    final TvChannel channel;

    OpenChannelListClickListener(TvForenoticeGridAdapter fragment, TvChannel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }


    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(fragment.context,
                TvForenoticeForChannelListActivity.class);
        // The new-task flag lets startActivity run even when the adapter's context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.ixtetro.icontrol.forenotice_for_channel_json", JSON.toJSONString(channel));
        fragment.context.startActivity(intent);
    }

}
