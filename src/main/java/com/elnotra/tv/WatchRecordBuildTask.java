/*
 * Switches the TV to a programme's channel and, when the switch reports success, records the
 * viewing. It vibrates first if vibration is enabled, builds a TvWatchRecord from the Forenotice
 * and posts a WatchRecordPostTask to the main thread to save it.
 */
package com.elnotra.tv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvWatchRecord;
import com.ixtetro.icontrol.util.DeviceUtil;

import java.util.Date;

final class WatchRecordBuildTask implements Runnable {
    final TvForenoticeManager manager;

    final Context context;

    final Forenotice forenotice;

    WatchRecordBuildTask(TvForenoticeManager manager, Context context, Forenotice forenotice) {
        this.manager = manager;
        this.context = context;
        this.forenotice = forenotice;
    }

    @Override
    public final void run() {
        if (VariableManager.getInstance().isVibratable()) {
            DeviceUtil.vibrate(context);
        }

        // forenotice must be non-null on entry; no record is made when switchChannelById returns
        // false.
        if (SendHelper.getInstance().switchChannelById(forenotice.getChannel_id()) && forenotice != null) {
            int showid;
            // A positive fid2 takes precedence, otherwise fid is stored as the show id; e.g. fid2
            // 0 and fid 17 give 17.
            if (forenotice.getFid2() > 0) {
                showid = forenotice.getFid2();
            } else {
                showid = forenotice.getFid();
            }

            TvWatchRecord rec = new TvWatchRecord();
            rec.setChannel_id(forenotice.getChannel_id());
            rec.setTvshow_id(showid);
            rec.setEt(forenotice.getEt());
            rec.setPt(forenotice.getPt());
            // in_time is the moment of switching, not the programme's pt.
            rec.setIn_time(new Date());
            (new Handler(Looper.getMainLooper())).post(new WatchRecordPostTask(this, rec));
        }
    }
}
