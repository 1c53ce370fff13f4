/*
 * Runnable that TvsItemClickListener2 starts on a new thread when Wi-Fi is on and a remote is
 * current. It sends the play bean as JSON to the remote's openVideo, then records the adapter's
 * selected number, the clicked position, the episode list and the video in a
 * TuziVideoTvControlCacher. The cacher is posted on the default EventBus and then saved under the
 * remote's host.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;

import java.util.Date;

final class PlayReportTask implements Runnable {
    //缓存来源
    final TvsItemClickListener2 listener;
    final TuziVideoPlayBean playBean;

    PlayReportTask(TvsItemClickListener2 listneer, TuziVideoPlayBean playbean) {
        this.listener = listneer;
        playBean = playbean;
    }

    @Override
    public final void run() {
        // No null check here: the listener starts this task only after checking that
        // getCurrentRemoteInfo is non-null.
        IControlApplication.getCurrentRemoteInfo().openVideo(JSON.toJSONString(playBean));
        TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher();
        cacher.setPlaytime(new Date());
        cacher.setTvposition(listener.adapter.selectedTvNum);
        cacher.setPosition(listener.position);
        cacher.setList(listener.adapter.tvsList);
        cacher.setVideobean(listener.adapter.videoItem);
        de.greenrobot.event.EventBus.getDefault().post(cacher);
        TuziVideosCacherManager.saveTvControlCacher(IControlApplication.getCurrentRemoteInfo().getHost(), cacher);

    }
}
