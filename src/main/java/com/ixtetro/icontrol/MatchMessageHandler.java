/*
 * Dispatches results of the remote-matching work to the matching activity by msg.what, and ignores
 * every message once the activity is destroyed. Most result codes first dismiss loadingDialog.
 * Code 101 carries the loaded candidate remotes: it rebuilds matchingRemoteMap by id, resets
 * matching and, on a fresh start, sends the first usable test key. 102 or an empty list ends the
 * match. 1100 and 1101 finish the match with matchedRemoteId, 1101 sometimes after a serial-number
 * dialog. 105, 1102 and 1122 only show toasts, 2091 and 2092 swap the sending icon, and 3001 marks
 * the match PERFECT before ending it.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteDevice;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The no-argument Handler constructor binds this handler to the looper of the thread that creates
 * it. Each branch reads and writes the activity's fields directly.
 */
final class MatchMessageHandler extends Handler {
    final ExactMatchRemoteActivity activity;

    MatchMessageHandler(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages that arrive after the activity is destroyed are dropped, so no dialog, toast or
        // state change follows a closed screen.
        if (!this.activity.isDestroyed()) {
            final RemoteDevice machine;
            Logger.debug("ExactMatchRemoteActivity", "handleMessage.........#####################.........msg.what=" + msg.what);
            if (msg.what == 101) {
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                // A null or empty list counts as no match: endExactMatch runs, and the map and the
                // matching index are left untouched.
                if (this.activity.matchingRemotes == null || this.activity.matchingRemotes.size() == 0) {
                    ExactMatchRemoteActivity.endExactMatch(this.activity);
                    return;
                }
                Logger.info("ExactMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK........matchControllers.size=" + this.activity.matchingRemotes.size());
                Logger.verbose("ExactMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...page_index++");
                // This loop only logs. It prints the first infrared mark of each key and skips
                // null remotes, null key lists, null keys and empty infrared lists; no state
                // changes.
                for (Remote remote : this.activity.matchingRemotes) {
                    if (!(remote == null || remote.getKeys() == null)) {
                        for (RemoteKey key : remote.getKeys()) {
                            if (key != null) {
                                if (key.getInfrareds() != null) {
                                    if (key.getInfrareds().size() > 0) {
                                        InfraredKey ik = key.getInfrareds().get(0);
                                        if (ik != null) {
                                            Logger.verbose("ExactMatchRemoteActivity", "handleMessage...MSG_GET_MATCH_CONTROLLER_OK......remote_id = " + remote.getId() + " , keyType = " + key.getKeyType() + " , ir_mark = " + ik.getIr_mark());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The map is created once and cleared on later results, so ids from an earlier
                // result do not linger. Remotes with a null id are left out, and a later remote
                // with the same id replaces the earlier entry.
                if (this.activity.matchingRemoteMap == null) {
                    this.activity.matchingRemoteMap = new HashMap();
                } else {
                    this.activity.matchingRemoteMap.clear();
                }
                for (Remote remote : this.activity.matchingRemotes) {
                    if (!(remote == null || remote.getId() == null)) {
                        this.activity.matchingRemoteMap.put(remote.getId(), remote);
                    }
                }
                // resetMatching is called after the map is rebuilt and before curMatchedIndex is
                // checked.
                ExactMatchRemoteActivity.resetMatching(this.activity);
                // Any value other than -1 ends the branch right after the rebuild, and no test key
                // is sent.
                if (this.activity.curMatchedIndex == -1) {
                    // Send the first non-null key of the first remote that has keys
                    int i = 0;
                    // Each remote tried moves curMatchedIndex up by one and refreshes the title,
                    // whether or not it could send. Example: remote 0 has no keys and remote 1 has
                    // a non-null key, so the index goes -1, 0, 1, callRefreshTest runs for remote
                    // 1 and the handler returns. If no remote has a non-null key, the loop ends
                    // with nothing sent.
                    while (i < this.activity.matchingRemotes.size()) {
                        Remote rm = this.activity.matchingRemotes.get(i);
                        Logger.error("ExactMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...尝试发送第一个有效测试遥控器的信号..i = " + i);
                        if (rm == null || rm.getKeys() == null || rm.getKeys().size() <= 0) {
                            this.activity.curMatchedIndex++;
                            this.activity.showTitle();
                            i++;
                        } else {
                            Logger.verbose("ExactMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...按钮数据部为空");
                            // Set when a key is sent, so the outer loop returns after moving the
                            // index instead of trying the next remote.
                            boolean sended_ok = false;
                            Iterator it = rm.getKeys().iterator();
                            // Null keys are skipped. Only the first non-null key is sent, and the
                            // rest of the list is not read.
                            while (it.hasNext()) {
                                RemoteKey k = (RemoteKey) it.next();
                                Logger.verbose("ExactMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...key = " + k);
                                if (k != null) {
                                    // currentRemote is set before callRefreshTest is called with the
                                    // same remote.
                                    this.activity.currentRemote = rm;
                                    ExactMatchRemoteActivity.callRefreshTest(this.activity, rm, k);
                                    sended_ok = true;
                                    break;
                                }
                            }
                            // The index also moves when every key in the list is null, so such a
                            // remote still counts as tried.
                            this.activity.curMatchedIndex++;
                            this.activity.showTitle();
                            if (sended_ok) {
                                return;
                            }
                            i++;
                        }
                    }
                    return;
                }
                return;
            } else if (msg.what == 102) {
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                Logger.info("ExactMatchRemoteActivity", "handleMessage.......!!!!!!!!!!!!!!!!!.....MSG_GET_MATCHED_REMOTES_FAILURE.....");
                ExactMatchRemoteActivity.endExactMatch(this.activity);
                return;
            } else if (msg.what == 105) {
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                // arg1 -1 shows the device-not-connected toast, and any other value shows the
                // device-cannot-be-used toast. The match state is not changed.
                if (msg.arg1 == -1) {
                    Toast.makeText(this.activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Toast.makeText(this.activity.getApplicationContext(), R.string.DeviceWorkingModeManager_device_can_not_useed, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (msg.what == 1100) {
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                Logger.info("ExactMatchRemoteActivity", "@@@@@@@@@@@@@@@@@@@@..........MSG_GET_MATCHED_REMOTE_DATA_EXISTS ");
                // 1100 finishes with matchedRemoteId without reading any message data.
                ExactMatchRemoteActivity.finishMatch(this.activity, this.activity.matchedRemoteId);
                return;
            } else if (msg.what == 1101) {
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                Logger.debug("ExactMatchRemoteActivity", "Handler ...............##########....MSG_GET_MATCHED_REMOTE_DATA_OK.........msg.arg1 = " + msg.arg1);
                // The matched device arrives as JSON under the MACHINE key of the message bundle.
                // A null parse result shows the download-failure toast and stops here.
                String machine_json = msg.getData().getString("MACHINE");
                Logger.error("ExactMatchRemoteActivity", "Handler ...............##########.............machine_json = " + machine_json);
                machine = JSON.parseObject(machine_json, RemoteDevice.class);
                if (machine == null) {
                    Toast.makeText(this.activity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
                    return;
                } else if (msg.arg1 == 1009) {
                    DialogBuilder alertDialogBuilder = new DialogBuilder(this.activity);
                    alertDialogBuilder.setTitle(R.string.RemoteLibActivity_input_serialnumber);
                    // The same parsed machine goes to the view and to the OK listener, which
                    // stores the serial under that machine's id.
                    CollectSerialnumberForTJCNView confirmview = new CollectSerialnumberForTJCNView(this.activity.getApplicationContext(), machine);
                    alertDialogBuilder.setContentView(confirmview);
                    alertDialogBuilder.setPositiveButton(R.string.public_ok, new SerialNumberConfirmListener2(this, confirmview, machine));
                    ButtonDialog dialog_confirm = alertDialogBuilder.create();
                    dialog_confirm.setCancelable(false);
                    dialog_confirm.setCanceledOnTouchOutside(false);
                    dialog_confirm.show();
                    return;
                } else {
                    ExactMatchRemoteActivity.finishMatch(this.activity, this.activity.matchedRemoteId);
                    return;
                }
            } else if (msg.what == 1102) {
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                // 1102 only reports the download failure, and the matching screen stays open.
                Toast.makeText(this.activity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
                return;
            } else if (msg.what == 1122) {
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                // 1122 reports that the download is forbidden and also leaves the screen open.
                Toast.makeText(this.activity.getApplicationContext(), R.string.DownDiyActivity_download_forbidden, Toast.LENGTH_SHORT).show();
                return;
            } else if (msg.what == 2091) {
                // 2091 and 2092 swap the icon around a send. Only 2092, and only while the status
                // is MATCHING, goes on through enableConfirmButtons.
                this.activity.sendingFlag.setImageResource(R.drawable.img_test_remote_ico_sending);
                return;
            } else if (msg.what == 2092) {
                this.activity.sendingFlag.setImageResource(R.drawable.img_test_remote_ico);
                if (this.activity.matchState == MatchStatus.MATCHING) {
                    ExactMatchRemoteActivity.enableConfirmButtons(this.activity);
                    return;
                }
                return;
            } else if (msg.what == 3001) {
                if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
                    this.activity.loadingDialog.dismiss();
                }
                Logger.debug("ExactMatchRemoteActivity", "处理消息：所有测试按键类型已经取完。。。。。。。。。。MSG_ALL_TEST_KEYTYPE_OVER。。。。。。。。。01");
                // The status becomes PERFECT before endExactMatch runs.
                this.activity.matchState = MatchStatus.PERFECT;
                ExactMatchRemoteActivity.endExactMatch(this.activity);
                return;
            } else if (msg.what == 3002) {
                // Unlike the result codes above, 3002 leaves loadingDialog alone and only calls
                // updateMatchState.
                this.activity.updateMatchState();
                return;
            } else if (msg.what == 3013) {
                // 3013 is only logged.
                Logger.error("ExactMatchRemoteActivity", "处理消息.......MSG_POWER_OK.......");
                return;
            } else {
                return;
            }
        }
    }
}
