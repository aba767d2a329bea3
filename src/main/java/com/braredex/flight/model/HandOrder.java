/*
 * Holds a manual registration result as three strings and passes it between Android components
 * through a Parcel, rebuilt by CREATOR.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 人工找房登记结果
 */
public class HandOrder implements Parcelable {
    /**
     * 负责顾问姓名
     */
    public String name;
    public String phone;
    public String wechat;

    public HandOrder() {
    }

    /**
     * Reads name, phone and wechat in exactly the order writeToParcel writes them; a Parcel stores
     * no field names, so reordering either side silently swaps the values.
     */
    protected HandOrder(Parcel in) {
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

    public static final Creator<HandOrder> CREATOR = new Creator<HandOrder>() {
        @Override
        public HandOrder createFromParcel(Parcel in) {
            return new HandOrder(in);
        }

        @Override
        public HandOrder[] newArray(int size) {
            return new HandOrder[size];
        }
    };
}
