/*
 * Click handler for one number cell. It records the cell as selected and always starts
 * TvsCacheTask. Only when Wi-Fi is connected and a remote is current does it build a play bean,
 * vibrate, start PlayReportTask and refresh the grid. Without Wi-Fi or a remote, the grid is not
 * refreshed here, so the highlight moves on the next redraw.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.util.MiscUtils;
import com.ixtetro.icontrol.util.DeviceUtil;

/**
 * 列表item的点击事件
 */

final class TvsItemClickListener2 extends ExclusiveOnClickListener {
    final int position;
    final TuziVideoTvsAdapter adapter;

    TvsItemClickListener2(TuziVideoTvsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onViewClick(View view) {
        // Set before either thread starts, so both tasks read the clicked number as selectedTvNum.
        adapter.selectedTvNum = adapter.tvsList.get(position).getNum();

        new Thread(new TvsCacheTask(this)).start();
        if (MiscUtils.isWifiConnected(adapter.context)) {
            final TuziVideoPlayBean bean = new TuziVideoPlayBean();
            if (IControlApplication.getCurrentRemoteInfo() != null) {
                bean.setCate(adapter.videoItem.getCategory());
                bean.setName(adapter.videoItem.getName());//剧名
                bean.setPic(adapter.videoItem.getCover());//封面图
                // Playtime, playType and score are sent as the fixed string "0", and VType as "1",
                // for every click.
                bean.setPlaytime("0");
                bean.setPlayType("0");
                bean.setScore("0");
                bean.setVid(adapter.videoItem.getVid());//vid
                bean.setVType("1");

                bean.setSonid(adapter.tvsList.get(position).getId());//sonid
                bean.setSource(adapter.tvsList.get(position).getSource());//源
                bean.setTvid(adapter.tvsList.get(position).getNum());//集/期

                // Touch feedback before the report thread starts.
                DeviceUtil.vibrate(adapter.context);
                new Thread(new PlayReportTask(this, bean)).start();
                adapter.notifyDataSetChanged();
            }
        }
    }
}
