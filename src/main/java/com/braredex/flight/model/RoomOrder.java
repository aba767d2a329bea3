/*
 * Holds the result of a rental booking, an order id and the assigned consultant. It parcels them
 * as a string followed by a nested Consultant and reads them back in that order.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 租房预订结果
 */
public class RoomOrder implements Parcelable {
    public String orderId;
    public Consultant consultant;

    public RoomOrder() {
    }

    /**
     * readParcelable needs Consultant's class loader to find its CREATOR, and a null consultant
     * comes back null.
     */
    protected RoomOrder(Parcel in) {
        orderId = in.readString();
        consultant = in.readParcelable(Consultant.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes first, then the nested Consultant. The constructor relies on that order.
        dest.writeString(orderId);
        dest.writeParcelable(consultant, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomOrder> CREATOR = new Creator<RoomOrder>() {
        @Override
        public RoomOrder createFromParcel(Parcel in) {
            return new RoomOrder(in);
        }

        @Override
        public RoomOrder[] newArray(int size) {
            return new RoomOrder[size];
        }
    };
}
