/*
 * Stand-in for com.uei.control.IRFunction of the UEI control SDK (an IR device vendor's service
 * interface, not served on Maven Central), with its shrunk field names: one function (key) of a
 * device the UEI service holds, as it comes over the service's binder. The field order in the
 * parcel is this stand-in's.
 */
package com.uei.control;

import android.os.Parcel;
import android.os.Parcelable;

public class IRFunction implements Parcelable {

    /** Function id. */
    public int a;
    /** Function name. */
    public String b;

    IRFunction(Parcel in) {
        a = in.readInt();
        b = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeString(b);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IRFunction> CREATOR = new Parcelable.Creator<IRFunction>() {
        @Override
        public IRFunction createFromParcel(Parcel in) {
            return new IRFunction(in);
        }

        @Override
        public IRFunction[] newArray(int size) {
            return new IRFunction[size];
        }
    };
}
