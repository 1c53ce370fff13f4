/*
 * Carries a synced remote across a Parcel, nesting DeviceType, Brand and an IrKey array. The
 * Parcel constructor reads each field in the order writeToParcel writes it, because the Parcel
 * holds only values in sequence and any change to one side shifts every later field.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A remote as synced to the accessory: id, name, type, brand, serial number, room and keys.
 */
public class Device implements Parcelable {
    public String remoteId;
    public String name;
    public DeviceType deviceType;
    public Brand brand;
    public String serialNumber;
    public int roomIndex;
    public IrKey[] keys;

    public Device() {
    }

    public Device(Parcel parcel) {
        remoteId = parcel.readString();
        name = parcel.readString();
        // Nested parcelables are read with their own class loader so that readParcelable can find
        // each class's CREATOR.
        deviceType = parcel.readParcelable(DeviceType.class.getClassLoader());
        brand = parcel.readParcelable(Brand.class.getClassLoader());
        serialNumber = parcel.readString();
        roomIndex = parcel.readInt();
        // createTypedArray rebuilds each element through IrKey.CREATOR, and a null array written
        // by writeTypedArray comes back as null.
        keys = parcel.createTypedArray(IrKey.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(remoteId);
        parcel.writeString(name);
        parcel.writeParcelable(deviceType, flags);
        parcel.writeParcelable(brand, flags);
        parcel.writeString(serialNumber);
        parcel.writeInt(roomIndex);
        parcel.writeTypedArray(keys, flags);
    }

    public static final Parcelable.Creator<Device> CREATOR = new DeviceCreator();
}
