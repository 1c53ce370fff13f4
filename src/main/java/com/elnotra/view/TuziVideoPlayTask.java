/*
 * Runs on a background thread after a direct-play tap. It fetches play info for the bean's vid
 * from TuziVideoApi, fills the play bean, posts the item bean on EventBus and asks the current box
 * to open the video. It then posts a cache record and saves it under the box host. Any failure
 * skips the remaining steps and only prints the stack trace.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.tuzi.entity.TuziVideoTvControlCacher;
import com.elnotra.tuzi.entity.TuziVideosCacherManager;
import com.elnotra.tuzi.impl.TuziVideoApi;

import java.util.Date;

final class TuziVideoPlayTask implements Runnable {
    final TuziVideoClickListener clickListener;
    final TuziVideoPlayBean playBean;

    TuziVideoPlayTask(
            TuziVideoClickListener clickListener,
            TuziVideoPlayBean playBean) {
        this.clickListener = clickListener;
        this.playBean = playBean;
    }

    @Override
    public void run() {

        try {
            new TuziVideoApi();
            JSONObject jsobj = JSONObject.parseObject(TuziVideoApi.getPlayUrl(
                    clickListener.bean.getVid(), ""));
            // The response's tvid becomes sonid and its num becomes tvid.
            String sonid = jsobj.getString("tvid");
            String source = jsobj.getString("source");
            String num = jsobj.getString("num");

            playBean.setSonid(sonid);
            playBean.setSource(source);
            playBean.setTvid(num);

            de.greenrobot.event.EventBus.getDefault().post(clickListener.bean);
            // The box receives the play bean serialized as JSON.
            IControlApplication.getCurrentRemoteInfo().openVideo(JSON.toJSONString(playBean));

            // 保存当前播放的电视列表
            TuziVideoTvControlCacher cacher = new TuziVideoTvControlCacher();
            // The cache record holds the current time and the item bean. It is posted before it is
            // saved.
            cacher.setPlaytime(new Date());
            cacher.setVideobean(clickListener.bean);
            de.greenrobot.event.EventBus.getDefault().post(cacher);
            TuziVideosCacherManager.saveTvControlCacher(IControlApplication
                    .getCurrentRemoteInfo().getHost(), cacher);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
