package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One encoded infrared command for the accessory: carrier frequency, send duration, data length
 * and the encoded buffer. Read in the same order writeToParcel writes.
 */
public class IrCommand implements Parcelable {
    public int frequency;
    public int duration;
    public int dataLength;
    public byte[] buffer;

    public IrCommand() {
    }

    public IrCommand(Parcel parcel) {
        frequency = parcel.readInt();
        duration = parcel.readInt();
        dataLength = parcel.readInt();
        buffer = parcel.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(frequency);
        parcel.writeInt(duration);
        parcel.writeInt(dataLength);
        parcel.writeByteArray(buffer);
    }

    public static final Parcelable.Creator<IrCommand> CREATOR = new IrCommandCreator();
}
