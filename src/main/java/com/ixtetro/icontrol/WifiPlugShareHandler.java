/*
 * Main-thread handler of the share screen for the messages sent by WifiPlugShareQueryCallback.
 * what=1 stores the PlugBindInfo on the activity and shows it as a QR code. what=2 shows the
 * loading error, and other values are ignored.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.ixtetro.wifi.plug.PlugBindInfo;

final class WifiPlugShareHandler extends Handler {
    final WifiPlugShareActivity activity;

    WifiPlugShareHandler(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: //获取数据成功，显示解析结果
                PlugBindInfo result = (PlugBindInfo) msg.obj;
                // A null PlugBindInfo leaves the screen and the stored info unchanged.
                if (result != null && !result.equals("")) {
                    activity.plugShareHelper = result;
                    WifiPlugShareActivity.showQrCode(activity, activity.plugShareHelper);
                }
                break;
            case 2: // 获取数据失败
                WifiPlugShareActivity.showLoadingError(activity);
                break;
            default:
                break;
        }
    }
}
