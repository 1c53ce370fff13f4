/*
 * Unparcels ProgramInfo through its Parcel constructor and allocates ProgramInfo arrays for
 * Parcelable reads.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

final class ProgramInfoCreator implements Parcelable.Creator {

		final public Object createFromParcel(Parcel source) {
		  		return new ProgramInfo(source);
		}
		final public Object[] newArray(int size) {
			return new ProgramInfo[size];
		}
}
