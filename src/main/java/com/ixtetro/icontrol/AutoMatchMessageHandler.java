/*
 * Turns status messages from matching, downloading and sending into UI changes by dispatching on
 * msg.what. Every message that arrives while the activity is alive first dismisses the waiting
 * dialog. The download branch is the core: it re-enables the paging buttons and reports failure
 * when the list is empty. When nothing has been tried yet, it instead sends a test key from the
 * first usable remote and applies that remote. Other branches show toasts, swap indicators, or
 * open dialogs whose listeners act back on the activity through this handler's activity field.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.CollectSerialnumberForTJCNView;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchMessageHandler extends Handler  {
    final AutoMatchRemoteActivity activity;

    AutoMatchMessageHandler(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Messages can arrive after the activity is gone, so all view and dialog work is skipped
        // then.
        if (activity.isDestroyed()) {
            return;
        }
        Logger.d("AutoMatchRemoteActivity", "handleMessage.........#####################.........msg.what=" + msg.what);
        // Any incoming message ends a pending wait, whatever its code.
        if (activity.waitingDialog != null && activity.waitingDialog.isShowing()) {
            activity.waitingDialog.dismiss();
        }
        Remote curMatchedRemote = null;

        // matched remotes downloaded
        if (msg.what == 101) {
            // Both paging buttons come back on once a result arrives, even an empty one.
            if (!activity.btnLeft.isEnabled()) {
                activity.btnLeft.setEnabled(true);
            }
            if (!activity.btnRight.isEnabled()) {
                activity.btnRight.setEnabled(true);
            }

            Logger.i("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK........matchControllers.size=" + activity.matchedRemotes.size());
            if (activity.matchedRemotes == null || activity.matchedRemotes.size() == 0) {
                Toast.makeText(activity.getApplicationContext(), R.string.auto_match_not_found_controller, Toast.LENGTH_SHORT).show();

                // The matcher is stopped only when one exists and is not already idle, so no
                // further rounds run after this failure.
                if (activity.matchFailListener != null && !activity.matchFailListener.idle) {
                    activity.matchFailListener.stop();
                }
                activity.showMatchFailed();
            } else {
                // The page counter advances only for a non-empty result.
                activity.pageIndex++;

                Logger.v("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...page_index++");

                   /*在没有匹配过的情况下，首次下载完匹配到的列表，立即开始发送匹配到的第一个遥控器的一个测试按键*/
                if (activity.curMatchedIndex == -1) {
                    boolean findAvailableRemote = false;
                    // Remotes are scanned in list order, and a null remote or one without keys is
                    // skipped. The loop stops at the first remote that yields a non-null key.
                    for (int i = 0; i < activity.matchedRemotes.size(); i++) {
                        curMatchedRemote = activity.matchedRemotes.get(i);
                        Logger.e("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...尝试发送第一个有效测试遥控器的信号..i = " + i + "\nremote = ");
                        if (curMatchedRemote != null && curMatchedRemote.getKeys() != null && curMatchedRemote.getKeys().size() > 0) {
                            Logger.v("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...按钮数据部为空");
                            // Only the first non-null key is sent. If every key is null, the
                            // remote is treated as unusable and the scan moves on.
                            for (RemoteKey key : curMatchedRemote.getKeys()) {
                                Logger.v("AutoMatchRemoteActivity", "handleMessage.........MSG_GET_MATCH_CONTROLLER_OK......匹配成功...key = " + key);
                                if (key == null) {
                                    continue;
                                }
                                activity.sendTestKey(curMatchedRemote, key);
                                activity.curRemote = curMatchedRemote;
                                findAvailableRemote = true;
                                break;
                            }
                            if (findAvailableRemote) {
                                Logger.e("AutoMatchRemoteActivity", "下载完成后发送第一个测试遥控器的信号.......curMatchedIndex = " + activity.curMatchedIndex);
                                // Another page is requested before the remote is applied whenever
                                // needLoadNextPage reports one is needed for the forward
                                // direction.
                                if (AutoMatchRemoteActivity.needLoadNextPage(activity, MatchDirection.FORWARD)) {
                                    activity.getMatchedControllers();
                                }
                                Logger.d("AutoMatchRemoteActivity", "下载完成后发送第一个测试遥控器的信号.......curMatchedIndex = " + activity.curMatchedIndex);
                                AutoMatchRemoteActivity.applyRemote(activity, curMatchedRemote);
                            }
                        }
                        // The matched index advances once for every remote examined, usable or
                        // not. For example, with remotes A (no keys) then B (keys), it is advanced
                        // after skipping A and again after applying B, before the break.
                        AutoMatchRemoteActivity.increaseMatchedIndex(activity, "handleMessage");
                        if (findAvailableRemote) {
                            break;
                        }
                    }
                }
            }

            // Runs for empty and non-empty results alike, so the download indicator stops and the
            // header is redrawn in both cases.
            AutoMatchRemoteActivity.stopDownloadingShow(activity);
            activity.showHeaderTitle();
        } else if (msg.what == 102) {
            AutoMatchRemoteActivity.stopDownloadingShow(activity);
            // Failure is shown only when nothing was loaded before, so a failed later download
            // keeps the remotes already listed.
            if (activity.matchedRemotes == null || activity.matchedRemotes.size() == 0) {
                activity.showMatchFailed();
            }
        } else if (msg.what == 112) {
            AutoMatchRemoteActivity.stopDownloadingShow(activity);
            Toast.makeText(activity.getApplicationContext(), R.string.auto_match_error_response_notice, Toast.LENGTH_SHORT).show();

        } else if (msg.what == 105) {
            // An arg1 of -1 gives the not-connected toast, and any other value gives the
            // device-unusable toast.
            if (msg.arg1 == -1) {
                Toast.makeText(activity.getApplicationContext(), R.string.DiyStepTwoActivity_notice_device_not_connected, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), R.string.DeviceWorkingModeManager_device_can_not_useed, Toast.LENGTH_SHORT).show();
            }
        } else if (msg.what == 103) {
            Toast.makeText(activity.getApplicationContext(), R.string.DeviceWorkingModeManager_device_init_device_mode_failure, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 104) {
            Toast.makeText(activity.getApplicationContext(), R.string.auto_match_already_last_one, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 106) {
            Logger.i("AutoMatchRemoteActivity", "@@@@@@@@@@@@@@@@@@@@..........msg ..SEND_SIGAN_OK...index = " + (activity.curMatchedIndex + 1));
            activity.showHeaderTitle();
        } else if (msg.what == 108) {
            AutoMatchRemoteActivity.startSendingShow();
        } else if (msg.what == 107) {
            AutoMatchRemoteActivity.stopSendingShow();
        } else if (msg.what == 109) {
            AutoMatchRemoteActivity.startDownloadingShow(activity);
        } else if (msg.what == 110) {
            AutoMatchRemoteActivity.stopDownloadingShow(activity);
        } else if (msg.what == 1101) {
            // Without a current remote there is nothing to finish, so only the failure toast is
            // shown.
            if (activity.curRemote == null) {
                Toast.makeText(activity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
            } else {
                Logger.d("AutoMatchRemoteActivity", "Handler ...............##########.............msg.arg1 = " + msg.arg1);
                // this type asks for the machine's serial number before testing goes on
                if (msg.arg1 == 1009) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setTitle(R.string.RemoteLibActivity_input_serialnumber);
                    CollectSerialnumberForTJCNView view = new CollectSerialnumberForTJCNView(activity.getApplicationContext(), activity.curRemote.getMachine());
                    builder.setContentView(view);
                    builder.setPositiveButton(R.string.public_ok, new SerialNumberConfirmListener(this, view));
                    ButtonDialog dialog = builder.create();
                    // Back-key cancel and outside-touch dismissal are turned off, so the confirm
                    // listener, which validates the input, is the way forward.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    // Any other arg1 finishes matching straight away.
                    AutoMatchRemoteActivity.finishMatch(activity);
                }
            }
        } else if (msg.what == 1102) {
            Toast.makeText(activity.getApplicationContext(), R.string.auto_match_test_more_download_failure, Toast.LENGTH_SHORT).show();
        } else if (msg.what == 1122) {
            Toast.makeText(activity.getApplicationContext(), R.string.DownDiyActivity_download_forbidden, Toast.LENGTH_SHORT).show();
        } else if (msg.what == -1) {
            AutoMatchRemoteActivity.stopDownloadingShow(activity);
        } else if (msg.what == 2091) {
            activity.sendingFlagImg.setImageResource(R.drawable.img_test_remote_ico_sending);
        } else if (msg.what == 2092) {
            activity.sendingFlagImg.setImageResource(R.drawable.img_test_remote_ico);
            // The confirm dialog appears only when the message carries a signal. Its text goes to
            // both listeners so the answer marks that same key.
            if (msg.obj != null) {
                String signal = msg.obj.toString();
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setMessage(R.string.auto_match_test_more_confirm_signal_valid);
                builder.setPositiveButton(R.string.public_yes, new ValidSignalConfirmListener(this, signal));
                builder.setNegativeButton(R.string.public_no, new InvalidSignalDeniedListener(this, signal));
                builder.create().show();
            }
        }
    }
}
