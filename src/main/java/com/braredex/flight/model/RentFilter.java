/*
 * Carries a rental search filter: type and sort choices as strings, yes/no options as "1"-style
 * text flags, a currency symbol, and integer bounds for price and distance, both the allowed
 * limits and the current selection. It is Parcelable so it can be passed between screens. The
 * Parcel constructor reads seven strings and then eight ints in exactly the order writeToParcel
 * writes them. The class stores whatever it is given, so keeping each selected value inside its
 * limits is up to the caller.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租房筛选条件：*Limit 为可选范围，selected* 为选中的范围
 */
public class RentFilter implements Parcelable {
    public String rentType;
    public String houseType;
    public String roomType;
    public String sortType;
    /**
     * "1" 表示包水电
     */
    public String hydroPowerValue;
    /**
     * "1" 表示带家具
     */
    public String furnishingValue;
    /**
     * 价格前的货币符号
     */
    public String priceUnit;
    /**
     * The int bounds default to 0, so a new filter has zero-width ranges until they are set.
     */
    public int minPriceLimit;
    public int maxPriceLimit;
    public int minDistanceLimit;
    public int maxDistanceLimit;
    public int selectedMinPrice;
    public int selectedMaxPrice;
    public int selectedMinDistance;
    public int selectedMaxDistance;

    public RentFilter() {
    }

    /**
     * Strings first, then ints. Reordering either side without the other shifts every later field,
     * for example putting a price limit into a distance field.
     */
    protected RentFilter(Parcel in) {
        rentType = in.readString();
        houseType = in.readString();
        roomType = in.readString();
        sortType = in.readString();
        hydroPowerValue = in.readString();
        furnishingValue = in.readString();
        priceUnit = in.readString();
        minPriceLimit = in.readInt();
        maxPriceLimit = in.readInt();
        minDistanceLimit = in.readInt();
        maxDistanceLimit = in.readInt();
        selectedMinPrice = in.readInt();
        selectedMaxPrice = in.readInt();
        selectedMinDistance = in.readInt();
        selectedMaxDistance = in.readInt();
    }

    /**
     * Writes in the same order as the Parcel constructor reads: seven strings, then the four
     * limits, then the four selected values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rentType);
        dest.writeString(houseType);
        dest.writeString(roomType);
        dest.writeString(sortType);
        dest.writeString(hydroPowerValue);
        dest.writeString(furnishingValue);
        dest.writeString(priceUnit);
        dest.writeInt(minPriceLimit);
        dest.writeInt(maxPriceLimit);
        dest.writeInt(minDistanceLimit);
        dest.writeInt(maxDistanceLimit);
        dest.writeInt(selectedMinPrice);
        dest.writeInt(selectedMaxPrice);
        dest.writeInt(selectedMinDistance);
        dest.writeInt(selectedMaxDistance);
    }

    /**
     * Returns 0 because nothing here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild a RentFilter through the protected constructor.
     */
    public static final Creator<RentFilter> CREATOR = new Creator<RentFilter>() {
        @Override
        public RentFilter createFromParcel(Parcel in) {
            return new RentFilter(in);
        }

        @Override
        public RentFilter[] newArray(int size) {
            return new RentFilter[size];
        }
    };
}
