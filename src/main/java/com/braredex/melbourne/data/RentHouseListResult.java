/*
 * One rental listing row held entirely as strings, including price and distance, plus a list of
 * header image strings, all parcelled in one fixed order. writeToParcel and the Parcel constructor
 * pair eleven strings and then the list, so both must change together.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RentHouseListResult implements Parcelable {


    public String sku;
    /**
     * price and distance are Strings, so sorting or comparing them needs parsing first; as text,
     * for example, "9" sorts after "10".
     */
    public String price;
    public String hid;
    public String unit;
    public String thumburl;
    public String title;
    public String address;
    public String typeid;
    public String distance;
    public String schoolname;
    public String sign;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, which returns a new
     * ArrayList; a list written as null comes back null.
     */
    public List<String> headimglist;

    public RentHouseListResult() {
    }

    protected RentHouseListResult(Parcel in) {
        sku = in.readString();
        price = in.readString();
        hid = in.readString();
        unit = in.readString();
        thumburl = in.readString();
        title = in.readString();
        address = in.readString();
        typeid = in.readString();
        distance = in.readString();
        schoolname = in.readString();
        sign = in.readString();
        headimglist = in.createStringArrayList();
    }

    public static final Creator<RentHouseListResult> CREATOR = new Creator<RentHouseListResult>() {
        @Override
        public RentHouseListResult createFromParcel(Parcel in) {
            return new RentHouseListResult(in);
        }

        @Override
        public RentHouseListResult[] newArray(int size) {
            return new RentHouseListResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeString(price);
        dest.writeString(hid);
        dest.writeString(unit);
        dest.writeString(thumburl);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(typeid);
        dest.writeString(distance);
        dest.writeString(schoolname);
        dest.writeString(sign);
        dest.writeStringList(headimglist);
    }
}
