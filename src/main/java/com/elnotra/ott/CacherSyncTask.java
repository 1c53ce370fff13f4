/*
 * Looks up the cached TV-control state for the current remote's host and posts it on the default
 * EventBus, so any subscribers for that type receive it. Nothing is posted when there is no
 * current remote or no cached state for that host.
 */
package com.elnotra.ott;

import de.greenrobot.event.EventBus;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

/**
 * Runnable: 缓存同步任务
 */
final class CacherSyncTask implements Runnable {
    final TuziVideoCategoryListActivity activity;

    CacherSyncTask(TuziVideoCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (IControlApplication.getCurrentRemoteInfo() == null) {
            return;
        }
        TuziVideoTvControlCacher cacher = TuziVideosCacherManager.getTvControlCacher(IControlApplication.getCurrentRemoteInfo().getHost());

        if (cacher != null) {
            EventBus.getDefault().post(cacher);
        }
    }
}
