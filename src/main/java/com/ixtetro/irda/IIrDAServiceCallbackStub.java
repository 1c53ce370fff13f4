/*
 * Receives callback events from the service side. asInterface turns an IBinder into an
 * IIrDAServiceCallback. If the binder reports a local object under the callback descriptor, that
 * object is used directly. Otherwise the binder is wrapped in IIrDAServiceCallbackProxy.
 * onTransact decodes incoming transactions 1 to 5, which the proxy encodes in the same argument
 * order, and passes them to the abstract callback methods that a subclass implements.
 */
package com.ixtetro.irda;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IIrDAServiceCallbackStub extends Binder implements IIrDAServiceCallback {
    public static IIrDAServiceCallback asInterface(IBinder binder) {
        IIrDAServiceCallback callback;

        // A null binder yields a null callback rather than a proxy around nothing.
        if (binder == null) {
            callback = null;
        } else {
            // queryLocalInterface returns an object only when the binder lives in this process and
            // was attached under this descriptor. In that case the call skips parceling entirely.
            IInterface local = binder.queryLocalInterface("com.ixtetro.tclfp.IIrDAServiceCallback");
            if (local != null && (local instanceof IIrDAServiceCallback)) {
                callback = (IIrDAServiceCallback) local;
            } else {
                callback = new IIrDAServiceCallbackProxy(binder);
            }
        }

        return callback;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;

        switch (code) {
            // Answers the descriptor query so a remote caller can learn which interface this
            // binder implements.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.ixtetro.tclfp.IIrDAServiceCallback");
                handled = true;
                break;
            case 1:
                // enforceInterface checks the token the proxy wrote first and throws
                // SecurityException if it does not match this descriptor.
                data.enforceInterface("com.ixtetro.tclfp.IIrDAServiceCallback");
                this.onClientCount(data.readInt());
                handled = true;
                break;
            case 2:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAServiceCallback");
                int status = data.readInt();
                IrCommand command = null;
                Device device = null;
                // Each int before an object is a presence flag, with 0 meaning null. The read
                // order must match the proxy: status, then command flag and data, then device flag and
                // data.
                if (data.readInt() != 0) command = IrCommand.CREATOR.createFromParcel(data);
                if (data.readInt() != 0) device = Device.CREATOR.createFromParcel(data);
                this.onDeviceSync(status, command, device);
                handled = true;
                break;
            case 3:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAServiceCallback");
                Rooms rooms = null;
                // Rooms is read only when the proxy wrote flag 1; a 0 flag delivers a null Rooms
                // to onRooms.
                if (data.readInt() != 0) rooms = Rooms.CREATOR.createFromParcel(data);
                this.onRooms(rooms);
                handled = true;
                break;
            case 4:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAServiceCallback");
                // createTypedArray returns null when the proxy wrote -1 for a null array, so
                // onProgramInfo can receive null.
                ProgramInfo[] pis = data.createTypedArray(ProgramInfo.CREATOR);
                this.onProgramInfo(pis);
                handled = true;
                break;
            case 5:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAServiceCallback");
                int state = data.readInt();
                IrCommand sentCommand = null;
                // Mirrors case 2: state comes first, then the presence flag, and only then the
                // command data.
                if (data.readInt() != 0) sentCommand = IrCommand.CREATOR.createFromParcel(data);
                this.onCommandSent(state, sentCommand);
                handled = true;
                break;
            default:
                // Unknown codes go to Binder.onTransact, which handles the standard system codes
                // and returns false for the rest.
                handled = super.onTransact(code, data, reply, flags);
                break;
        }

        return handled;
    }

}
