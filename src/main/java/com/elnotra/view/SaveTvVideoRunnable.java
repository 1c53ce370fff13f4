/*
 * Runs on a worker thread that TvsItemClickListener starts to record what was played. It first
 * saves a watch-history entry for the video id and the tapped episode's num. It then stores a
 * TuziVideoTvControlCacher with the current time, selectedNum as text, the tapped position, the
 * whole episode list and the video bean, keyed by the current remote's host.
 */
package com.elnotra.view;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import java.util.Date;

final class SaveTvVideoRunnable implements Runnable
{
    final TvsItemClickListener parent;
    SaveTvVideoRunnable(final TvsItemClickListener tvsItemClickListener)
    {
        this.parent = tvsItemClickListener;
    }

    @Override
    public final void run()
    {
        TuziVideosCacherManager.saveWatchHistory(parent.adapter.videoItem.getVid(), parent.adapter.tvsList.get(parent.position).getNum());
        final TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher();
        cacher.setPlaytime(new Date());
        cacher.setTvposition(String.valueOf(parent.adapter.selectedNum));
        cacher.setPosition(parent.position);
        cacher.setList(parent.adapter.tvsList);
        cacher.setVideobean(parent.adapter.videoItem);
        TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getCurrentRemoteInfo().getHost(), cacher);
    }
}
