/*
 * Describes one listing entry with every value, price and distance included, kept as raw text. Its
 * Parcel form is eleven strings that writeToParcel writes and the protected constructor reads back
 * in one fixed order. CREATOR is the hook Android uses to rebuild it.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房源列表项
 */
public class House implements Parcelable {
    public String hid;
    public String name;
    public String imageUrl;
    /**
     * "1" 整租房源 "3" 公寓
     */
    public String type;
    /**
     * Kept as text, so nothing here checks or rounds the amount; turning it into a number is left
     * to whoever reads the field.
     */
    public String price;
    /**
     * 计价周期
     */
    public String priceUnit;
    /**
     * 货币符号，为空时按 $
     */
    public String currencySymbol;
    public String schoolName;
    /**
     * 到学校的千米数
     */
    public String distance;
    public String income;
    public String increase;

    public House() {
    }

    /**
     * Must read fields in the same order writeToParcel writes them; adding a field to only one
     * side shifts every later string by one slot, so distance could come back as income.
     */
    protected House(Parcel in) {
        hid = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        type = in.readString();
        price = in.readString();
        priceUnit = in.readString();
        currencySymbol = in.readString();
        schoolName = in.readString();
        distance = in.readString();
        income = in.readString();
        increase = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hid);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(type);
        dest.writeString(price);
        dest.writeString(priceUnit);
        dest.writeString(currencySymbol);
        dest.writeString(schoolName);
        dest.writeString(distance);
        dest.writeString(income);
        dest.writeString(increase);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<House> CREATOR = new Creator<House>() {
        @Override
        public House createFromParcel(Parcel in) {
            return new House(in);
        }

        @Override
        public House[] newArray(int size) {
            return new House[size];
        }
    };
}
