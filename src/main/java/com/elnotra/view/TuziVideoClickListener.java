/*
 * Handles a tap on a video cover when Wi-Fi is on and a current OttClient exists. If the box
 * server is not ready, it asks the adapter's handler for the connect dialog. If the player app is
 * present, it opens a detail screen for multi-part items or plays single items directly on a
 * background thread. Otherwise it posts an install message carrying an AppInfo.
 */
package com.elnotra.view;

import com.ixtetro.icontrol.net.BaseService;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.OttManager;
import com.elnotra.ott.TuziVideoTvDetailActivity;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoPlayBean;
import com.elnotra.util.MiscUtils;
import com.ixtetro.icontrol.util.DeviceUtil;

final class TuziVideoClickListener extends ExclusiveOnClickListener {
    final TuziVideoAdapter adapter;
    final TuziVideoItemBean bean;

    TuziVideoClickListener(TuziVideoAdapter adapter, TuziVideoItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;

    }

    @Override
    public void onViewClick(View view) {

        // Without Wi-Fi the tap does nothing, and no message is shown.
        if (!MiscUtils.isWifiConnected(adapter.activity))
            return;
        final TuziVideoPlayBean playBean = new TuziVideoPlayBean();
        OttClient ottClient = IControlApplication.getCurrentRemoteInfo();
        // A null client also makes the tap do nothing.
        if (ottClient != null) {
            // Category, name, cover and vid come from the bean. Play time, play type and score are
            // "0", and VType is "1".
            playBean.setCate(bean.getCategory());
            playBean.setName(bean.getName());
            playBean.setPic(bean.getCover());
            playBean.setPlaytime("0");
            playBean.setPlayType("0");
            playBean.setScore("0");
            playBean.setVid(bean.getVid());
            playBean.setVType("1");
            // This AppInfo is used only for the installed check.
            AppInfo appInfo = new AppInfo("com.luxtone.tuzi3",
                    (byte) 0);

            if (ottClient.getServerReady() == false) {
                Log.e("盒子连接", "盒子未连接");
                Message msg = new Message();
                // Code 1 makes ActionMessageHandler show the connect dialog.
                msg.what = 1;
                adapter.handler.sendMessage(msg);
            } else {
                // 判断盒子是否已经安装了该应用
                if (OttManager.containsApp(appInfo)) {
                    // tnum and unum are parsed as integers, so a non-numeric value throws from the
                    // click. For example, tnum "12" opens details, while "1" and "1" play
                    // directly.
                    if (Integer.valueOf(bean.getTnum()) > 1 || Integer.valueOf(bean.getUnum()) > 1) {
                        Intent intent = new Intent(adapter.activity, TuziVideoTvDetailActivity.class);
                        intent.putExtra("tuzitvbean", JSON.toJSONString(bean));
                        adapter.activity.startActivity(intent);
                    } else {
                        // The device vibrates as feedback. The play request runs off the UI thread
                        // because TuziVideoPlayTask calls TuziVideoApi and the box.
                        DeviceUtil.vibrate(adapter.context);
                        new Thread(new TuziVideoPlayTask(this, playBean)).start();
                    }
                } else {
                    // 只有服务器准备好了才去安装。

                    if (ottClient.getServerReady()) {
                        // The new AppInfo carries the display name and the download URL in
                        // iconUrl, which are the two fields InstallApkTask2 later sends to the
                        // box.
                        appInfo = new AppInfo();
                        appInfo.setName("兔子视频");
                        appInfo.setIconUrl(BaseService.serverUrl("http://203.0.113.10/download/apk/15130"));
                        Message msg = new Message();
                        msg.obj = appInfo;
                        msg.what = TuziVideoAdapter.INSTALL_WHAT;
                        adapter.handler.sendMessage(msg);
                    }
                }
            }
        }
    }
}
