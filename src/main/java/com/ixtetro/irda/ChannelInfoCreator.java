/*
 * Rebuilds a ChannelInfo from a Parcel through its Parcel constructor, and allocates ChannelInfo
 * arrays for typed-array reads.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ChannelInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChannelInfo[size];
    }
}
