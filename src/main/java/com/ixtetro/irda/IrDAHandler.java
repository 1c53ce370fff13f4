/*
 * Receives the IR service's replies on the messenger that IrDAManager attaches as replyTo, and
 * turns them into manager actions. A callback-count reply stores the count that
 * isAccessoryAvailable reads and broadcasts an availability change. Device-creation replies open
 * the welcome screen and then ask the service to create a device. A program-info reply starts
 * loading the program playing on a channel.
 */
package com.ixtetro.irda;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.WelcomeActivity;
import com.ixtetro.icontrol.util.Logger;

final class IrDAHandler extends Handler {
    final IrDAManager manager;

    IrDAHandler(IrDAManager manager) {
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {

        switch (msg.what) {
            // number of callbacks registered at the service
            case 1003: {
                // isAccessoryAvailable reports true only while this value is above zero, so a
                // reply of 0 makes the accessory unavailable.
                manager.callbackCount = msg.arg1;
                Logger.info("IrDAManager", "service callback count:" + manager.callbackCount);
                if (manager.context != null)
                    manager.context.sendBroadcast(new Intent("com.ixtetro.tclfp.action.ACTION_FP_AVAILABILITY_CHANGED"));
            }
            break;
            case 1103: {
                int roomIndex = msg.arg1;

                Logger.info("IrDAManager", "handleMessage...........IrDAService.MSG_CREATE_DEVICE_IN_ROOM: " + roomIndex);
                Bundle data = new Bundle();
                data.putInt("com.ixtetro.icontrol.bundle_data_room_number", roomIndex);
                // The room index from arg1 travels to the welcome screen under this key;
                // startActivity then adds the launch type to the same bundle.
                IrDAManager.startActivity(manager.context, WelcomeActivity.class, data);

                // The activity is started before the request is sent, so the screen is already
                // launching when the service answers.
                manager.requestCreateDevice();
            }
            break;
            case 1101: {
                Logger.info("IrDAManager", "handleMessage...........IrDAService.MSG_CREATE_DEVICE");
                IrDAManager.startActivity(manager.context, WelcomeActivity.class, null);
                manager.requestCreateDevice();
            }
            break;
            // program info request for the channel in arg1
            case 1102: {
                int channelId = msg.arg1;
                manager.requestGetProgramInfo(channelId);
            }
            break;
            default:
                // Unknown codes fall through to the default Handler behavior.
                super.handleMessage(msg);
        }
    }
}
