/*
 * Handles the download of the remote matched to a scanned plug. A call with code 10000 and a
 * non-null remote goes on; any other call does nothing. Standard-library remotes whose machine
 * serial starts with "tjcn", or with "tjp" when no local mender exists, get a new three-digit
 * number from a persistent counter. That number is appended to their name and becomes their
 * serial. Every remote that gets past the checks then has its key positions repaired and is saved
 * to the local database, and an analytics event is recorded.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.PrefsProvider;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.net.DownloadListener;
import com.umeng.analytics.MobclickAgent;

final class MatchControllerCallback implements DownloadListener {
    final MatchControllerTask owner;

    MatchControllerCallback(MatchControllerTask task) {
        owner = task;
    }

    @Override
    public final void onRemoteDownloaded(int errcode, Remote matchRemote) {
        Message msg = new Message();
        if (errcode == 10000) {
            if (matchRemote != null) {
                if (matchRemote.getCtr_source_type() == RemoteSource._default.getCode()) { // 如果遥控器是标准库中的遥控器
                    Logger.d("WifiPlugScanActivity", "匹配到的是标准库中的遥控器....重新生成电器信息..##############...Machine.getSerialnumber = " + matchRemote.getMachine().getSerialnumber());

                    // indexOf(...) == 0 is a prefix test: "tjcn" serials are always renumbered,
                    // "tjp" serials only when the database has no mender for this remote id.
                    if (matchRemote.getMachine().getSerialnumber().indexOf("tjcn") == 0 || (matchRemote.getMachine().getSerialnumber().indexOf("tjp") == 0 && !owner.owner.activity.databaseManager.hasRemoteMender(matchRemote.getId()))) {
                        msg.arg1 = 1009;
                        PrefsProvider provider = PrefsProvider.getInstance();
                        // The counter is read here, incremented and stored back below, so
                        // successive matches get 1, 2, 3 and so on; a missing preference counts as
                        // 0, giving 1.
                        int new_sn = provider.getStateVariablePrefs().getInt("vaiable_auto_match_new_sn", 0) + 1;
                        String sn = "";
                        // Zero-pads to three digits: 7 becomes "007", 42 becomes "042", and 100
                        // and above are used as is, so 1234 stays "1234".
                        if (new_sn < 10) {
                            sn += "00" + new_sn;
                        } else if (new_sn >= 10 && new_sn < 100) {
                            sn += "0" + new_sn;
                        } else {
                            sn += "" + new_sn;
                        }
                        // The original name is the prefix: a remote named "TV" with counter 7
                        // becomes "TV007" in name and display text, while its serial number is
                        // replaced by just "007".
                        String prefix = matchRemote.getName();
                        matchRemote.setName(prefix + sn);
                        matchRemote.setDisplayText(prefix + sn);
                        matchRemote.getMachine().setSerialnumber(sn);
                        Logger.info("WifiPlugScanActivity", "getMatchedControllerData.........new_sn=" + sn);
                        // commit() writes synchronously, so the next match reads the updated
                        // counter.
                        provider.getStateVariablePrefs().edit().putInt("vaiable_auto_match_new_sn", new_sn).commit();
                    }
                }


                Logger.d("WifiPlugScanActivity", "保存下载的数据....");
                // Runs for every remote that passes the code and null checks, renumbered or not,
                // before it is saved.
                DatabaseManager.repairKeyPositions(matchRemote);
                owner.owner.activity.databaseManager.saveOrUpdateDownloadedRemote(matchRemote);
                Logger.d("WifiPlugScanActivity", "设置结果消息类型 -> MSG_GET_MATCH_CONTROLLER_OK");

                MobclickAgent.onEvent(owner.owner.activity.getApplicationContext(), "icontrol_download_remote_auto_match");
            }
        }
    }
}
