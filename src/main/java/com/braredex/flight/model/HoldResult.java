/*
 * Pairs an order id with a nested Consultant and carries both through a Parcel: the id as a
 * string, and the consultant as a nested Parcelable that its own creator rebuilds.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 占座（生成机票订单）结果
 */
public class HoldResult implements Parcelable {
    public String orderId;
    public Consultant consultant;

    public HoldResult() {
    }

    protected HoldResult(Parcel in) {
        orderId = in.readString();
        // Uses Consultant's class loader so the nested creator can be found; a null consultant
        // written by writeParcelable reads back as null.
        consultant = in.readParcelable(Consultant.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeParcelable(consultant, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HoldResult> CREATOR = new Creator<HoldResult>() {
        @Override
        public HoldResult createFromParcel(Parcel in) {
            return new HoldResult(in);
        }

        @Override
        public HoldResult[] newArray(int size) {
            return new HoldResult[size];
        }
    };
}
