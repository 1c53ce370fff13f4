/*
 * Carries an array of devices plus operator info across a binder as a Parcelable. writeToParcel
 * writes the Device typed array and then the OperatorInfo parcelable. The Parcel constructor reads
 * them back in that same order, so the two must stay in step.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;
import com.ixtetro.icontrol.util.Logger;

public class Rooms implements Parcelable {
    public Device[] devices;
    public OperatorInfo operatorInfo;

    public Rooms(Parcel parcel) {
        devices = parcel.createTypedArray(Device.CREATOR);
        // readParcelable uses the class name written by writeParcelable, together with
        // OperatorInfo's class loader, to find the creator. It yields null if null was written.
        operatorInfo = parcel.readParcelable(OperatorInfo.class.getClassLoader());
    }

    public Rooms() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Logs the parcel size before and after writing, so the difference shows how many bytes a
        // Rooms takes.
        Logger.debug("Rooms", "writeToParcel....pid=" + android.os.Process.myPid()+ "...before....dest.dataSize = " + parcel.dataSize());
        parcel.writeTypedArray(devices, flags);
        parcel.writeParcelable(operatorInfo, flags);
        Logger.log("Rooms", "writeToParcel....Rooms....after......dest.dataSize = " + parcel.dataSize());
    }

    /**
     * Used by the callback stub to rebuild Rooms in onRooms transactions.
     */
    public static final Parcelable.Creator<Rooms> CREATOR = new RoomsCreator();
}
