/*
 * Carries an operator's id, name and channel list between processes as a Parcelable.
 */
package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.Process;
import com.ixtetro.icontrol.util.Logger;

public class OperatorInfo implements Parcelable {

	public int id;
	
	/**
	 * @Fields name : 运营商名
	 */
	public String name;
	
	/**
	 * @Fields channels :通道信息
	 */
	public ChannelInfo[] channels;
	
	
	
	public OperatorInfo() {
		super();
	}

	/**
	 * Reads the fields in the order writeToParcel writes them (id, name, then channels), so
	 * changing one side alone breaks unparceling.
	 */
	public OperatorInfo(Parcel source) {
		this.id = source.readInt();
		this.name = source.readString();
		this.channels = source.createTypedArray(ChannelInfo.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		Logger.debug("OperatorInfo", "writeToParcel....pid=" + Process.myPid() + "" + "" + ".....before.......dest.dataSize = " + dest.dataSize());
		dest.writeInt(this.id);
		dest.writeString(this.name);
		// Each ChannelInfo is written with flags 0. A null array is written as a null marker, and
		// createTypedArray reads it back as null.
		dest.writeTypedArray(channels, 0);
		Logger.info("OperatorInfo", "writeToParcel.....OperatorInfo......after.......dest.dataSize = " + dest.dataSize());
	}
	
	public static final Parcelable.Creator<OperatorInfo> CREATOR = new OperatorInfoCreator();

}
