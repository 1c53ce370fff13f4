/*
 * Stand-in for com.allefen.SmartIrFailure of the ZTE SmartIr SDK (an IR device vendor's SDK, not
 * served on Maven Central): why a receive or send failed, as an error code. Its creator,
 * SmartIrFailureCreator, is in the app's tree.
 */
package com.allefen;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartIrFailure implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SmartIrFailureCreator();

    private final int errorCode;

    SmartIrFailure(Parcel in) {
        errorCode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(errorCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
