/*
 * Stand-in for com.uei.control.Device of the UEI control SDK (an IR device vendor's service
 * interface, not served on Maven Central), with its shrunk field names: one device the UEI service
 * holds, with its functions, as it comes over the service's binder. The field order in the parcel
 * is this stand-in's.
 */
package com.uei.control;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Device implements Parcelable {

    /** Device id. */
    public int a;
    /** Name. */
    public String b;
    /** Serial number. */
    public String d;
    /** Device type, as the service names it. */
    public String e;
    /** Functions (keys). */
    public List<IRFunction> g;

    Device(Parcel in) {
        a = in.readInt();
        b = in.readString();
        d = in.readString();
        e = in.readString();
        g = new ArrayList<IRFunction>();
        in.readTypedList(g, IRFunction.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeString(b);
        out.writeString(d);
        out.writeString(e);
        out.writeTypedList(g);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
