package com.elnotra.tv;

import com.ixtetro.icontrol.net.ChannelListListener;
import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class LaterForenoticeNetCallback implements ChannelListListener {
    final LaterForenoticeLoader loader;

    LaterForenoticeNetCallback(LaterForenoticeLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResult(int errCode, List<Forenotice> list) {
        // For any other code, or a null or empty list, the callback receives an empty list.
        if (errCode == 0x2710 && list != null && list.size() > 0) {
            Date now = new Date();
            Date oneHourLater = new Date(now.getTime() + 60 * 60 * 1000);
            List<Forenotice> fores = new ArrayList<>();

            for (Forenotice fore : list) {
                // 只取 未来一小时的预报
                if (fore.getPt() == null || fore.getEt() == null || !fore.getPt().before(oneHourLater) || !fore.getPt().after(now))
                    continue;

                // Here the keyword is matched with ", x," wrapping, so "ab" does not hit ", abc,".
                if (loader.keyword != null) {
                    if (fore.getPp() != null && fore.getPp().contains(", " + loader.keyword + ",")) {
                        fores.add(fore);
                    }
                } else {
                    fores.add(fore);
                }
            }

            // The filtered list is delivered first. Caching of the full unfiltered list follows on
            // a separate thread.
            loader.callback.onForenoticesReady(fores);

            new Thread(new LaterForenoticeCacheTask(this, list)).start();
        } else {
            loader.callback.onForenoticesReady(new ArrayList<>());
        }
    }

}
