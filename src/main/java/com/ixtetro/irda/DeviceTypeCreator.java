/*
 * Rebuilds a DeviceType from a Parcel through its Parcel constructor, and allocates DeviceType
 * arrays for typed-array reads.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceTypeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DeviceType(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceType[size];
    }
}
