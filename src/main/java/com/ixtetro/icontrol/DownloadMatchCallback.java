/*
 * Handles the result of downloading a matched remote for ExactMatchRemoteActivity and turns it
 * into a Message for the activity's resultHandler. After a successful download it may rename the
 * remote using a stored serial counter. It then repairs key positions, saves the remote through
 * the activity's DatabaseManager and attaches the machine as JSON. Other download states map to
 * their own message codes.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

final class DownloadMatchCallback
        implements DownloadListener {
    final ExactMatchRemoteActivity activity;

    DownloadMatchCallback(ExactMatchRemoteActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onRemoteDownloaded(int downState, Remote remote) {
        Message msg = new Message();
        // Success needs state 10000 and a non-null remote. State 20002 posts 1122; every other
        // case posts 1102, including 10000 with a null remote.
        if (downState == 10000 && remote != null) {
            Logger.i("ExactMatchRemoteActivity", (new StringBuilder("loadMatchedRemote...........onDownloaded...........")).append("remote.id=").append(remote.getId()).toString());
            // Renaming applies to default-source remotes whose serial number starts with tjcn, or
            // starts with tjp and has no stored mender. && binds tighter than ||, so the mender
            // check covers only tjp.
            if (remote.getCtr_source_type() == RemoteSource._default.getCode() && (remote.getMachine().getSerialnumber().indexOf("tjcn") == 0 || remote.getMachine().getSerialnumber().indexOf("tjp") == 0 && !activity.databaseManager.hasRemoteMender(remote.getId()))) {
                msg.arg1 = 1009;
                // give the remote a new serial number, zero-padded to three digits
                PrefsProvider provider = PrefsProvider.getInstance();
                int serialCounter = provider.getStateVariablePrefs().getInt("vaiable_auto_match_new_sn", 0);
                String new_sn = (new StringBuilder(String.valueOf(serialCounter + 1))).toString();
                // Pads the next counter value to three digits: 1 becomes 001 and 42 becomes 042,
                // while 100 or more is left as is.
                if (serialCounter + 1 < 10)
                    new_sn = (new StringBuilder("00")).append(new_sn).toString();
                else if (serialCounter + 1 >= 10 && serialCounter + 1 < 100)
                    new_sn = (new StringBuilder("0")).append(new_sn).toString();
                // The old name is kept so that the display text is built from it and not from the
                // name that already carries the suffix.
                String old_name = remote.getName();
                remote.setName((new StringBuilder(String.valueOf(remote.getName()))).append(new_sn).toString());
                remote.setDisplayText((new StringBuilder(String.valueOf(old_name))).append(new_sn).toString());
                remote.getMachine().setSerialnumber(new_sn);
                Logger.w("ExactMatchRemoteActivity", (new StringBuilder("loadMatchedRemote.........new_sn=")).append(new_sn).toString());
                // The counter is written back only when a remote is renamed, so the next renamed
                // remote gets the following number.
                provider.getStateVariablePrefs().edit().putInt("vaiable_auto_match_new_sn", serialCounter + 1).commit();
            }
            Logger.d("ExactMatchRemoteActivity", "\u4FDD\u5B58\u4E0B\u8F7D\u7684\u6570\u636E....");
            DatabaseManager.repairKeyPositions(remote);
            activity.databaseManager.saveOrUpdateDownloadedRemote(remote);
            Logger.d("ExactMatchRemoteActivity", "\u8BBE\u7F6E\u7ED3\u679C\u6D88\u606F\u7C7B\u578B -> MSG_GET_MATCH_CONTROLLER_OK");
            msg.what = 1101;
            Bundle bundle = new Bundle();

            // The receiver gets the machine as a JSON string under the MACHINE key, and only after
            // the remote has been saved.
            bundle.putString("MACHINE", JSON.toJSONString(remote.getMachine()));
            msg.setData(bundle);
            MobclickAgent.onEvent(activity.getApplicationContext(), "icontrol_download_remote_exact_match");
        } else if (downState == 20002)
            msg.what = 1122;
        else
            msg.what = 1102;
        Logger.v("ExactMatchRemoteActivity", (new StringBuilder("\u53D1\u9001\u7ED3\u679C\u6D88\u606F -> msg.what=")).append(msg.what).toString());
        activity.resultHandler.sendMessage(msg);

    }
}
