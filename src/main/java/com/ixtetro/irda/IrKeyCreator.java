/*
 * Parcelable creator that rebuilds an IrKey from a Parcel through IrKey's Parcel constructor and
 * makes IrKey arrays.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class IrKeyCreator implements Parcelable.Creator
{

    final public Object createFromParcel(Parcel in)
    {
        return new IrKey(in);
    }

    final public Object[] newArray(int size)
    {
        return new IrKey[size];
    }
}
