/*
 * Holds an order consultant's contact details and is Parcelable so they can travel inside
 * FlightOrder. name, phone and wechat are written and read in that same order.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单顾问（客服）信息：姓名、电话、微信
 */
public class Consultant implements Parcelable {
    public String name;
    public String phone;
    public String wechat;

    public Consultant() {
    }

    /**
     * Changing the order here without the same change in writeToParcel would shift each value into
     * the wrong field.
     */
    protected Consultant(Parcel in) {
        name = in.readString();
        phone = in.readString();
        wechat = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(wechat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Consultant> CREATOR = new Creator<Consultant>() {
        @Override
        public Consultant createFromParcel(Parcel in) {
            return new Consultant(in);
        }

        @Override
        public Consultant[] newArray(int size) {
            return new Consultant[size];
        }
    };
}
