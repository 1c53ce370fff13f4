/*
 * Receives the program currently playing on the channel that IrDAManager.requestGetProgramInfo
 * asked for, and answers the service. When nothing was found it sends a reset; otherwise it sends
 * a program info array with a single element.
 */
package com.ixtetro.irda;

import android.graphics.Bitmap;

import com.elnotra.tv.OnPlayingForenoticeListener;
import com.elnotra.util.TvImageCache;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.util.Logger;

final class ProgramInfoCallback implements OnPlayingForenoticeListener {
    final IrDAManager manager;

    ProgramInfoCallback(IrDAManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onForenoticeLoaded(Forenotice forenotice) {
        Logger.verbose("IrDAManager", "requestGetProgramInfo..........onLoaded....fore = " + forenotice);
        if (forenotice == null) {
            manager.resetFpState();// 节目信息为空返回重置指令
        } else {
            ProgramInfo info = null;
            ProgramInfo[] program_infos = new ProgramInfo[1];
            info = IrDAManager.toProgramInfo(forenotice);
            // The show image comes only from the local image cache and is shrunk to fit the 130 by
            // 156 box. A missing or recycled bitmap leaves the info without an image.
            if (info != null && forenotice.getTvshow_img() != null) {
                Bitmap bmp = TvImageCache.getInstance().loadTvShowImageLocal(forenotice.getTvshow_img());
                if (bmp != null && !bmp.isRecycled()) {
                    bmp = IrDAManager.scaleBitmap(bmp);
                    info.image = bmp;
                }
            }
            program_infos[0] = info;
            manager.sendProgramInfos(program_infos);
        }
    }
}
