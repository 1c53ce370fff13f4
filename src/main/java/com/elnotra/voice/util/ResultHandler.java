/*
 * Handler created with no Looper argument, so it is bound to the thread that builds SpeechDialog.
 * It receives the Message that SemanticTask sends from its worker thread and turns the outcome
 * code in what into status text. The transcript comes from the bundle's "result" entry, the
 * machine type from arg1 and the key type from arg2. Success codes may update the dialog's machine
 * type and name first. Four key types keep the dialog open for another tap, and every other path
 * ends in the one-second delayed dismiss.
 */
package com.elnotra.voice.util;

import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.VariableManager;
import com.elnotra.voice.model.DeviceType;
import com.ixtetro.icontrol.util.DeviceUtil;

final class ResultHandler extends Handler {
    final SpeechDialog dialog;

    ResultHandler(final SpeechDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(final Message msg) {
        // This is the return value of a VoiceHandler method, or -1 for an unknown service; -1
        // matches no case and falls straight through to dismissDelayed.
        int code = msg.what;
        String transcript = msg.getData().getString("result");
        switch (code) {
            case 0:
            // Codes 0 and 12 to 15 are successes. arg1 is 0 when SemanticTask had no machine
            // type to set; in that case machineType keeps its current value.
            case 12:
            case 13:
            case 14:
            case 15:
                if (msg.arg1 != 0) {
                    this.dialog.machineType = msg.arg1;
                }
                // This stays 0 when the slots had no key type, and 0 matches none of the four
                // tap-again key types.
                int keyType = msg.arg2;
                VariableManager.getInstance();
                if (VariableManager.isVibratable()) {
                    DeviceUtil.vibrate(IControlApplication.getAppContext());
                }
                // The flag is true when SemanticTask took the machine type from the slots, so the
                // name it computed travels in the bundle; otherwise the name is rebuilt from arg1.
                if (this.dialog.machineTypeFromSemantic) {
                    this.dialog.machineTypeName = msg.getData().getString("machineTypename");
                } else {
                    this.dialog.machineTypeName = DeviceType.fromCode(msg.arg1).toString();
                }
                // 这些按键类型需要用户再次点击
                if (transcript.contains(this.dialog.machineTypeName)) {
                    // The method returns without dismissDelayed, so the dialog stays open. Locking
                    // touch makes onTouch stop consuming events, so the next tap reaches
                    // VoiceView.
                    if (keyType == 809 || keyType == 810 || keyType == 807 || keyType == 88) {
                        this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_click_again));
                        this.dialog.setTouchLocked(true);
                        return;
                    }
                    this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_result_ok));
                    // Jumps to dismissDelayed after the switch.
                    break;
                } else if (keyType == 809 || keyType == 810 || keyType == 807 || keyType == 88) {
                    this.dialog.showResultText("识别结果为：" + this.dialog.machineTypeName + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_click_again));
                    this.dialog.setTouchLocked(true);
                    return;
                } else {
                    // Each of the five case labels that reach here assigns a text, so the empty
                    // start value is never shown.
                    String resultText = "";
                    // Only code 0 prefixes the device name; codes 12 to 14 share the plain OK
                    // message, and code 15 shows the download-success string instead.
                    if (code == 0) {
                        resultText = "识别结果为：" + this.dialog.machineTypeName + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_result_ok);
                    } else if (code == 12) {
                        resultText = "识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_result_ok);
                    } else if (code == 13) {
                        resultText = "识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_result_ok);
                    } else if (code == 14) {
                        resultText = "识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_result_ok);
                    } else if (code == 15) {
                        resultText = "识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_wifi_app_download_ok);
                    }
                    this.dialog.showResultText(resultText);
                    break;
                }
            // Codes 1 to 11 and 16 each pair the transcript with their own string resource and
            // change no machine-type state.
            case 1:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_result_error));
                break;
            case 2:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_result_not_fount));
                break;
            case 3:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_result_not_drive));
                break;
            case 4:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_wifi_stb_not_connect));
                break;
            case 5:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_wifi_stb_error));
                break;
            case 6:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_wifi_stb_not_install));
                break;
            case 7:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_wifi_stb_not_query));
                break;
            case 8:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_video_not_found));
                break;
            case 9:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_video_exception));
                break;
            case 10:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_video_open_error));
                break;
            case 11:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_channel_not_found));
                break;
            case 16:
                this.dialog.showResultText("识别结果为：" + transcript + "\n" + this.dialog.context.getResources().getString(R.string.voice_wifi_app_download_error));
                break;
        }
        // Reached on every path except the two tap-again returns, including codes that have no
        // case.
        this.dialog.dismissDelayed();
    }
}
