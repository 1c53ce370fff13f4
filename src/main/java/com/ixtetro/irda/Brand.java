package com.ixtetro.irda;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Brand of a device as sent to the accessory: number and names in Chinese, English and
 * traditional Chinese.
 */
public class Brand implements Parcelable {
    public String brandNumber;
    public String brandCn;
    public String brandEn;
    public String brandTw;

    public Brand() {
    }

    public Brand(Parcel parcel) {
        brandNumber = parcel.readString();
        brandCn = parcel.readString();
        brandEn = parcel.readString();
        brandTw = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(brandNumber);
        parcel.writeString(brandCn);
        parcel.writeString(brandEn);
        parcel.writeString(brandTw);
    }

    public static final Parcelable.Creator<Brand> CREATOR = new BrandCreator();
}
