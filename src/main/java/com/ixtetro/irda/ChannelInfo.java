/*
 * Carries one channel across a Parcel. The Parcel constructor reads the id, name and number back
 * in exactly the order writeToParcel writes them, and CREATOR builds instances from a Parcel.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One channel of the operator: channel id, name and its number on the set-top box.
 */
public class ChannelInfo implements Parcelable {
    public int channelId;
    public String channelName;
    public int num;

    public ChannelInfo() {
    }

    /**
     * A Parcel holds no field names, so these reads must stay in step with writeToParcel; a new
     * field goes at the same place in both.
     */
    public ChannelInfo(Parcel parcel) {
        channelId = parcel.readInt();
        channelName = parcel.readString();
        num = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(channelId);
        parcel.writeString(channelName);
        parcel.writeInt(num);
    }

    public static final Parcelable.Creator<ChannelInfo> CREATOR = new ChannelInfoCreator();
}
