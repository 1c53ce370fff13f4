package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key of a synced device: its key type code and the commands it sends.
 */
public class IrKey implements Parcelable {
    public int keyType;
    public IrCommand[] commands;

    public IrKey() {
    }

    public IrKey(Parcel parcel) {
        keyType = parcel.readInt();
        commands = parcel.createTypedArray(IrCommand.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(keyType);
        parcel.writeTypedArray(commands, flags);
    }

    public static final Parcelable.Creator<IrKey> CREATOR = new IrKeyCreator();
}
