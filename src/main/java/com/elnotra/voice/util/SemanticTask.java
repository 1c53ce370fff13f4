/*
 * Runs on the new thread that SpeechDialog.handleResult starts for a response with slots, and
 * reports the outcome to ResultHandler. It picks a VoiceHandler method by the response's service
 * name. For "control" it then settles which machine type the dialog targets, writing the dialog's
 * machineType, machineTypeName and machineTypeFromSemantic fields. Finally it packs the code,
 * machine type, key type, device name and transcript into one Message.
 */
package com.elnotra.voice.util;

import android.os.Bundle;
import android.os.Message;

import com.elnotra.voice.model.DeviceType;
import com.elnotra.voice.model.Slots;
import com.elnotra.voice.model.VoiceResponse;

final class SemanticTask implements Runnable {
    final SpeechDialog dialog;
    final VoiceResponse response;
    final Slots slots;
    final String text;

    SemanticTask(SpeechDialog speechDialog, VoiceResponse voiceResponse, Slots slots, String str) {
        this.dialog = speechDialog;
        this.response = voiceResponse;
        this.slots = slots;
        this.text = str;
    }

    @Override
    public void run() {
        int handleSlots;
        if (this.response.getService().equals("control")) {
            handleSlots = this.dialog.controller.handleSlots(this.slots, this.dialog.context);
        } else if (this.response.getService().equals("app")) {
            handleSlots = this.dialog.controller.handleResponse(this.response);
        } else if (this.response.getService().equals("video")) {
            handleSlots = this.dialog.controller.handleResponseWithContext(this.response, this.dialog.context);
        } else {
            // Services other than control, app and video get -1, for which ResultHandler only
            // schedules the dismiss.
            handleSlots = -1;
        }
        // Precedence runs in three steps. A machine type in the slots wins and sets the flag.
        // Otherwise the dialog's earlier type is kept and its name rebuilt. With neither, the
        // controller's status becomes the type, and the name and flag are left as they were.
        if (this.response.getService().equals("control")) {
            if (this.slots.getMachineType() != null) {
                this.dialog.machineTypeFromSemantic = true;
                this.dialog.machineType = this.slots.getMachineType();
                this.dialog.machineTypeName = DeviceType.fromCode(this.slots.getMachineType()).toString();
            } else if (this.dialog.machineType != null) {
                this.dialog.machineTypeFromSemantic = false;
                this.dialog.machineTypeName = DeviceType.fromCode(this.dialog.machineType).toString();
            } else {
                this.dialog.machineType = this.dialog.controller.getStatus();
            }
        }
        Message message = new Message();
        message.what = handleSlots;
        // arg1 stays 0 when there is no type, which ResultHandler reads as "keep the current
        // type".
        if (this.dialog.machineType != null) {
            message.arg1 = this.dialog.machineType;
        }
        Bundle bundle = new Bundle();
        bundle.putString("machineTypename", this.dialog.machineTypeName);
        bundle.putString("result", this.text);
        message.setData(bundle);
        if (this.slots.getKeyType() != null) {
            message.arg2 = this.slots.getKeyType();
        }
        // The message is handled on the handler's thread, where ResultHandler updates the views.
        this.dialog.handler.sendMessage(message);
    }
}
