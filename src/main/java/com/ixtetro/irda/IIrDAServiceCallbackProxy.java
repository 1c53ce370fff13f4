/*
 * Sends callback events to a remote IIrDAServiceCallback by turning each method call into a
 * one-way binder transaction on the wrapped IBinder. Every method obtains a Parcel, writes the
 * interface token, then writes its arguments, and transacts with a code from 1 to 5.
 * IIrDAServiceCallbackStub.onTransact reads the parcel back in exactly this order. A nullable
 * object is preceded by an int flag, 1 when present and 0 when null. The parcel is recycled in a
 * finally block.
 */
package com.ixtetro.irda;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class IIrDAServiceCallbackProxy implements IIrDAServiceCallback {
    /**
     * Remote endpoint that every transaction goes to and that asBinder hands back.
     */
    private IBinder binder;

    IIrDAServiceCallbackProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onClientCount(int count) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("com.ixtetro.tclfp.IIrDAServiceCallback");
            parcel.writeInt(count);
            // FLAG_ONEWAY with a null reply means the call returns without waiting for the
            // receiver to run onClientCount, so no result or remote exception comes back.
            binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws
            // RemoteException.
            parcel.recycle();
        }
    }

    @Override
    public final void onDeviceSync(int status, IrCommand command, Device device) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("com.ixtetro.tclfp.IIrDAServiceCallback");
            parcel.writeInt(status);

            // Writes 1 followed by the object, or just 0, so the receiver knows whether to build
            // an IrCommand.
            if (command != null) {
                parcel.writeInt(1);
                command.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

            // Same presence flag for the device, written after the command so the read order stays
            // status, command, device.
            if (device != null) {
                parcel.writeInt(1);
                device.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

            binder.transact(2, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void onRooms(Rooms rooms) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("com.ixtetro.tclfp.IIrDAServiceCallback");

            if (rooms != null) {
                parcel.writeInt(1);
                rooms.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

            binder.transact(3, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void onProgramInfo(ProgramInfo[] infos) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("com.ixtetro.tclfp.IIrDAServiceCallback");
            // writeTypedArray writes a length of -1 for a null array, so no separate presence flag
            // is needed here.
            parcel.writeTypedArray(infos, 0);
            binder.transact(4, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void onCommandSent(int state, IrCommand command) throws RemoteException {
        Parcel parcel = Parcel.obtain();

        try {
            parcel.writeInterfaceToken("com.ixtetro.tclfp.IIrDAServiceCallback");
            parcel.writeInt(state);

            if (command != null) {
                parcel.writeInt(1);
                command.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

            // Code 5 must stay in step with the case 5 branch of the stub, which reads state and
            // then the flagged command.
            binder.transact(5, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

}
