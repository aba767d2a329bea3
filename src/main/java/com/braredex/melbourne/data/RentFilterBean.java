/*
 * Holds rental filter settings: a type id, a rent type, a range and a selected range for both
 * price and distance, plus furniture, fee and currency-sign values, all parcelled in one fixed
 * order. Field initializers give a new instance a rentType, furniture and ishavefee of "0", a sign
 * of "$" and minimums of 0. The Parcel constructor overwrites every field, so these defaults hold
 * only for objects made with the no-arg constructor.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RentFilterBean implements Parcelable {

    public String typeId;
    public String rentType = "0";
    public int minprice = 0;
    /**
     * Has no initializer. maxprice, maxdistance, selectedMaxprice and selectedMaxdistance start at
     * 0, the same as the minimums, until they are set.
     */
    public int maxprice;
    public int mindistance = 0;
    public int maxdistance;
    public int selectedMinprice = 0;
    public int selectedMaxprice;
    public int selectedMindistance = 0;
    public int selectedMaxdistance;
    public String furniture = "0";
    public String ishavefee = "0";
    public String sign = "$";

    public RentFilterBean() {
    }

    /**
     * Reads strings and ints in writeToParcel's order; a rentType written as null comes back null,
     * not "0".
     */
    protected RentFilterBean(Parcel in) {
        typeId = in.readString();
        rentType = in.readString();
        minprice = in.readInt();
        maxprice = in.readInt();
        mindistance = in.readInt();
        maxdistance = in.readInt();
        selectedMinprice = in.readInt();
        selectedMaxprice = in.readInt();
        selectedMindistance = in.readInt();
        selectedMaxdistance = in.readInt();
        furniture = in.readString();
        ishavefee = in.readString();
        sign = in.readString();
    }

    public static final Creator<RentFilterBean> CREATOR = new Creator<RentFilterBean>() {
        @Override
        public RentFilterBean createFromParcel(Parcel in) {
            return new RentFilterBean(in);
        }

        @Override
        public RentFilterBean[] newArray(int size) {
            return new RentFilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(rentType);
        dest.writeInt(minprice);
        dest.writeInt(maxprice);
        dest.writeInt(mindistance);
        dest.writeInt(maxdistance);
        dest.writeInt(selectedMinprice);
        dest.writeInt(selectedMaxprice);
        dest.writeInt(selectedMindistance);
        dest.writeInt(selectedMaxdistance);
        dest.writeString(furniture);
        dest.writeString(ishavefee);
        dest.writeString(sign);
    }
}
