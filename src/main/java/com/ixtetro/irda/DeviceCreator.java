/*
 * Rebuilds a Device from a Parcel through its Parcel constructor, and allocates Device arrays for
 * typed-array reads.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Device(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Device[size];
    }
}
