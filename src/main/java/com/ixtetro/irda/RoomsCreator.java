/*
 * Unparcels Rooms through its Parcel constructor and allocates Rooms arrays for Parcelable reads.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class RoomsCreator implements Parcelable.Creator {
    
    final public Object createFromParcel(Parcel source) {
        return new Rooms(source);
    }
    
    final public Object[] newArray(int size) {
        return new Rooms[size];
    }
    
}
