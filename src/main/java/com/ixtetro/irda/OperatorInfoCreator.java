/*
 * Parcelable creator for OperatorInfo: it builds one from a Parcel through its Parcel constructor
 * and allocates OperatorInfo arrays.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class OperatorInfoCreator implements Parcelable.Creator
{

    final public Object createFromParcel(Parcel in)
    {
        return new OperatorInfo(in);
    }

    final public Object[] newArray(int size)
    {
        return new OperatorInfo[size];
    }
}
