/*
 * Routes messages arriving on the service's Handler by their what code. Codes 1001 and 1002 add or
 * remove the sender's replyTo Messenger in service.clients. The other known codes read either arg1
 * or an optional Parcelable stored under the key "data", and pass it to one notify method on the
 * service. Registration is the only path that calls flushPendingMessages and reportClientCount.
 * Unknown codes go to Handler's default handling, and every case runs on the thread of the Looper
 * this handler is bound to.
 */
package com.ixtetro.irda;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class IrDAServiceHandler extends Handler {

    /**
     * Service whose client list and notify methods the cases below use; set once by the
     * constructor.
     */
    final IrDAService service;

    IrDAServiceHandler(IrDAService service) {
        this.service = service;
    }


    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001: {
                Messenger clientMessenger = msg.replyTo;

                // A register message without replyTo adds nothing, yet still reaches the check
                // below and flushes if clients are already registered.
                if (clientMessenger != null) {
                    Log.i("IrDAService", "register client:" + clientMessenger);
                    service.clients.add(clientMessenger);
                }

                // Checked after the add, so the first client to register triggers the flush and
                // the count report; while the list is still empty, both calls are skipped.
                if (service.clients.size() > 0) {
                    service.flushPendingMessages();
                    service.reportClientCount();
                }

                break;
            }

            case 1002: {
                Messenger clientMessenger = msg.replyTo;

                if (clientMessenger != null) {
                    Log.i("IrDAService", "unregister client:" + clientMessenger);
                    // Unregistering makes no count report, so the count is reported only on
                    // registration.
                    service.clients.remove(clientMessenger);
                }

                break;
            }

            case 2011: {
                service.notifyStatus();
                break;
            }

            case 2001: {
                // The count travels in arg1; this code reads no bundle.
                service.notifyCount(msg.arg1);
                break;
            }

            case 2012: {
                Bundle data = msg.getData();
                // The class loader is set first so getParcelable can find the IrCommand class when
                // unmarshalling; the same step precedes each parcelable read below.
                data.setClassLoader(IrCommand.class.getClassLoader());
                // getParcelable gives null when the key is absent, and that null is passed on
                // unchecked.
                IrCommand command = data.getParcelable("data");
                service.notifyCommandSent(command);
                break;
            }

            case 2013: {
                Logger.d("IrDAService","handleMessage.......................MSG_IRDA_SETUP_SYNC_DEVICE_DATA");
                Bundle data = msg.getData();
                data.setClassLoader(Device.class.getClassLoader());
                Device device = data.getParcelable("data");
                service.notifyDeviceSync(device);
                break;
            }

            case 2021: {
                Bundle data = msg.getData();
                data.setClassLoader(Rooms.class.getClassLoader());
                Rooms rooms = data.getParcelable("data");
                service.notifyRooms(rooms);
                break;
            }

            case 2022: {
                Bundle data = msg.getData();
                data.setClassLoader(ProgramInfo.class.getClassLoader());
                List<ProgramInfo> infos = data.getParcelableArrayList("data");
                // Stays null when the list is missing or empty, so notifyProgramInfo gets null
                // rather than a zero-length array; a list of three entries becomes a length-3
                // array in the same order.
                ProgramInfo infoArray[] = null;
                if (infos != null && infos.size() > 0) {
                    infoArray = new ProgramInfo[infos.size()];
                    for (int i = 0; i < infos.size(); i++) {
                        infoArray[i] = infos.get(i);
                    }
                }
                service.notifyProgramInfo(infoArray);
                break;
            }

            case 2041: {
                service.notifyStateChanged();
                break;
            }
            case 2042: {
                service.notifyDisconnected();
                break;
            }
            // Entered directly; the state change is reported before the command is
            // read from the bundle.
            case 2043: {
                service.notifyStateChanged();
                Bundle data = msg.getData();
                data.setClassLoader(IrCommand.class.getClassLoader());
                IrCommand command = data.getParcelable("data");
                service.notifyAccessoryCommand(command);
                // The disconnect follows the command, so one 2043 message gives three
                // notifications in order: state change, accessory command, disconnect.
                service.notifyDisconnected();
                break;
            }
            default:
                // Codes not listed fall back to Handler's default handler.
                super.handleMessage(msg);
                break;
        }
    }

}
