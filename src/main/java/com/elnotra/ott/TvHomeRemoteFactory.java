/*
 * Builds and caches one room configuration for the TV home remote, with every channel from a
 * resource array enabled. The factory is a process-wide singleton that keeps the first context it
 * was given.
 */
package com.elnotra.ott;

import android.content.Context;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.RoomConfig;

import java.util.ArrayList;
import java.util.List;

/**
 *  TvHomeRemote工厂类
 */
public final class TvHomeRemoteFactory {
    private static TvHomeRemoteFactory instance = null;
    private RoomConfig remote;
    private Context context;



    private TvHomeRemoteFactory(Context context) {
        this.context = context;
    }

    public static synchronized TvHomeRemoteFactory getInstance(Context context) {
        // Being synchronized, concurrent first calls still create one instance; contexts passed on
        // later calls are ignored.
        if (instance == null) {
            instance = new TvHomeRemoteFactory(context);
        }
        return instance;
    }

    public final RoomConfig buildTvHomeRemote(String ottMac) {
        // Built only on the first call; later calls return the same object, which keeps the first
        // ottMac.
        if (this.remote == null) {
            this.remote = new RoomConfig();
            this.remote.setProvider_id(15658734);
            this.remote.setRemote_id(ottMac);
            // Channel ids come from the ott_channels_tvhome integer array, in order.
            int[] channelTvHomes = this.context.getResources().getIntArray(R.array.ott_channels_tvhome);
            List<ChannelNum> channelNums = new ArrayList<ChannelNum>();
            for (int channelId : channelTvHomes) {
                ChannelNum channel = new ChannelNum(channelId);
                channel.setEnable(true);
                channelNums.add(channel);
            }
            this.remote.setChannelNums(channelNums);
            this.remote.setEnable(true);
        }
        return this.remote;
    }
}
