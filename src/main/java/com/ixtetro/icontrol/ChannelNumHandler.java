/*
 * Dispatches status messages to the channel-number activity by their what code. Codes 0 and -101
 * both dismiss a showing loading dialog and build the channel list, and -101 also shows a
 * download-failure toast. Code 1 shows a toast saying no default config was found, 2113 calls
 * showLetter, and any other code is dropped.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

final class ChannelNumHandler extends Handler {
    final RoomlConfigChannelNumActivity activity;

    ChannelNumHandler(RoomlConfigChannelNumActivity roomlConfigChannelNumActivity) {
        activity = roomlConfigChannelNumActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Every message is dropped once the activity is destroyed, so no dialog, toast or list
        // work touches a finished screen.
        if (!activity.isDestroyed()) {
            if (msg.what == 0) {
                Logger.info("RoomlConfigChannelNumActivity", "配置获取成功。。。。。。。。。。。。。");
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // The list is built only after the dialog is dismissed; -101 takes the same path,
                // so a failed remote download still shows the channels.
                RoomlConfigChannelNumActivity.initChannelNumList(activity);
            } else if (msg.what == 1) {
                Toast.makeText(activity.getApplicationContext(), R.string.txt_not_fount_default_channel_num_config, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 2113) {
                RoomlConfigChannelNumActivity.showLetter(activity);
            } else if (msg.what == -101) {
                Logger.error("RoomlConfigChannelNumActivity", "配置获取成功，但遥控器下载失败。。。。");
                Toast.makeText(activity.getApplicationContext(), R.string.txt_channel_num_setting_dowload_remote_failed, Toast.LENGTH_SHORT).show();
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                RoomlConfigChannelNumActivity.initChannelNumList(activity);
            }
        }
    }
}
