/*
 * Parcelable creator that rebuilds SmartIrFailure objects from a Parcel and allocates typed
 * SmartIrFailure arrays during Android unmarshalling.
 */
package com.allefen;

import android.os.Parcel;
import android.os.Parcelable;

final class SmartIrFailureCreator
    implements Parcelable.Creator
{

    SmartIrFailureCreator()
    {
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        return new SmartIrFailure(parcel);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new SmartIrFailure[size];
    }
}
