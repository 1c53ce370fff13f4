/*
 * Runnable started on a new thread on every cell click. It saves the clicked number as the video's
 * watch history, then saves a TuziVideoTvControlCacher snapshot of the selection, position, list
 * and video under the current remote's host. It does not post the snapshot on the EventBus or open
 * the video; PlayReportTask does both.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import java.util.Date;

final class TvsCacheTask implements Runnable {
    //缓存来源
    final TvsItemClickListener2 listener;

    TvsCacheTask(TvsItemClickListener2 listneer) {
        this.listener = listneer;
    }

    @Override
    public final void run() {
        TuziVideosCacherManager.saveWatchHistory(listener.adapter.videoItem.getVid(), listener.adapter.tvsList.get(listener.position).getNum());

        TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher();
        cacher.setPlaytime(new Date());
        cacher.setTvposition(listener.adapter.selectedTvNum);
        cacher.setPosition(listener.position);
        cacher.setList(listener.adapter.tvsList);
        cacher.setVideobean(listener.adapter.videoItem);
        TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getCurrentRemoteInfo().getHost(), cacher);
    }
}
