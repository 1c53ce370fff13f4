/*
 * Serves the IIrDAService interface on the receiving side of a binder. The constructor attaches
 * this object under the service descriptor, so same-process lookups get it directly. onTransact
 * decodes request codes 1 to 9 and calls the abstract service methods, which a subclass
 * implements. For each handled code it writes a success header to the reply and then any result.
 * Callback binders in codes 1 and 2 are converted through IIrDAServiceCallbackStub.asInterface.
 * The callback is then either a local object or a proxy that sends one-way events back.
 */
package com.ixtetro.irda;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public abstract class IIrDAServiceStub extends Binder implements IIrDAService {
    public IIrDAServiceStub() {
        super();
        // Without attachInterface, queryLocalInterface would find nothing, and even in-process
        // callers would go through parceling.
        this.attachInterface(this, "com.ixtetro.tclfp.IIrDAService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;

        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString("com.ixtetro.tclfp.IIrDAService");
                handled = true;
                break;
            case 1:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                // A null strong binder becomes a null callback, which registerCallback receives as
                // is.
                this.registerCallback(IIrDAServiceCallbackStub.asInterface(data.readStrongBinder()));
                // writeNoException must come before any result, because the caller reads the
                // exception header first and then the payload.
                reply.writeNoException();
                handled = true;
                break;
            case 2:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                // Unregistering relies on asInterface producing a callback whose asBinder matches
                // the one registered, since a fresh proxy object is created on each call.
                this.unregisterCallback(IIrDAServiceCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                handled = true;
                break;
            case 3:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                DeviceType[] deviceTypes = this.getDeviceTypes();
                reply.writeNoException();
                // PARCELABLE_WRITE_RETURN_VALUE tells each DeviceType it is being written as a
                // return value; a null array is written as length -1.
                reply.writeTypedArray(deviceTypes, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                handled = true;
                break;
            case 4:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                // The single int argument is passed unchanged to getBrands, and the resulting
                // Brand array is written the same way as the device types.
                Brand[] brands = this.getBrands(data.readInt());
                reply.writeNoException();
                reply.writeTypedArray(brands, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                handled = true;
                break;
            case 5:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                this.requestBind();
                reply.writeNoException();
                handled = true;
                break;
            case 6:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                // Requests such as this one return nothing in the reply beyond the success header;
                // any results would have to arrive through the registered callbacks.
                this.requestProgramInfo(data.readInt());
                reply.writeNoException();
                handled = true;
                break;
            case 7:
                // Always answers 1 without asking the service
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                reply.writeNoException();
                reply.writeInt(1);
                handled = true;
                break;
            case 8:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                String[] versionInfo = this.getVersionInfo();
                reply.writeNoException();
                // writeStringArray writes the length and then each string, or -1 for a null array.
                reply.writeStringArray(versionInfo);
                handled = true;
                break;
            case 9:
                data.enforceInterface("com.ixtetro.tclfp.IIrDAService");
                this.requestChannelInfo(data.readInt());
                reply.writeNoException();
                handled = true;
                break;
            default:
                // Unhandled codes, including any above 9, go to Binder.onTransact, which returns
                // false for codes it does not know.
                handled = super.onTransact(code, data, reply, flags);
                break;
        }

        return handled;
    }

}
