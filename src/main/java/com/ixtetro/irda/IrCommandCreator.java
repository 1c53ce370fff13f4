/*
 * Rebuilds an IrCommand from a Parcel through its Parcel constructor, and allocates IrCommand
 * arrays for typed-array reads.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class IrCommandCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IrCommand(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IrCommand[size];
    }
}
