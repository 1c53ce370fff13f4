/*
 * Carries a programme entry across a Parcel. The Parcel constructor mirrors writeToParcel field by
 * field, with the image nested as a Parcelable. The start and end times are kept only as text and
 * are never parsed here.
 */
package com.ixtetro.irda;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The programme playing on a channel: times as "yyyy-MM-dd HH:mm", name and an optional image.
 */
public class ProgramInfo implements Parcelable {
    public int channelId;
    public String startTime;
    public String endTime;
    public String programName;
    /**
     * May be null: writeParcelable then writes a null marker, and readParcelable gives null back.
     */
    public Bitmap image;

    public ProgramInfo() {
    }

    public ProgramInfo(Parcel parcel) {
        channelId = parcel.readInt();
        startTime = parcel.readString();
        endTime = parcel.readString();
        programName = parcel.readString();
        // Bitmap's class loader lets readParcelable find Bitmap.CREATOR when it rebuilds the
        // image.
        image = parcel.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(channelId);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeString(programName);
        parcel.writeParcelable(image, flags);
    }

    public static final Parcelable.Creator<ProgramInfo> CREATOR = new ProgramInfoCreator();
}
