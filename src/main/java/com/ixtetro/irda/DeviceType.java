/*
 * Carries a machine type across a Parcel. The constructor reads the int code and then the three
 * names in the order writeToParcel writes them, and CREATOR turns a Parcel back into an instance.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Machine type as sent to the accessory: its code and names.
 */
public class DeviceType implements Parcelable {
    public int code;
    public String name;
    public String nameEn;
    public String nameOther;

    public DeviceType() {
    }

    /**
     * Swapping or adding a read here without the same change in writeToParcel shifts every field
     * after it.
     */
    public DeviceType(Parcel parcel) {
        code = parcel.readInt();
        name = parcel.readString();
        nameEn = parcel.readString();
        nameOther = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(name);
        parcel.writeString(nameEn);
        parcel.writeString(nameOther);
    }

    public static final Parcelable.Creator<DeviceType> CREATOR = new DeviceTypeCreator();
}
