/*
 * Rebuilds a Brand from a Parcel through its Parcel constructor, and allocates Brand arrays for
 * typed-array reads.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Brand(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Brand[size];
    }
}
