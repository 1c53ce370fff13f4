/*
 * Sends the play request off the UI thread: fastjson serialises the bean to a JSON string, which
 * is passed to openVideo of the current remote.
 */
package com.elnotra.view;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;

final class SendPlayRunnable implements Runnable
{
    final TvsItemClickListener parent;
    final TuziVideoPlayBean    playBean;

    SendPlayRunnable(final TvsItemClickListener tvsItemClickListener, TuziVideoPlayBean bean)
    {
        this.parent = tvsItemClickListener;
        this.playBean = bean;
    }

    @Override
    public final void run()
    {
        IControlApplication.getCurrentRemoteInfo().openVideo(JSON.toJSONString(playBean));
    }
}
