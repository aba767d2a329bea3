/*
 * A chat message that carries a FlightOrder through a Parcel. The order is written after the
 * ChatMessage fields and read back in the same order. It is read with FlightOrder's class loader
 * so the nested Parcelable can be recreated.
 */
package com.braredex.flight.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.flight.model.FlightOrder;

public class OrderDetailParcel extends ChatMessage {
    public FlightOrder detail;

    protected OrderDetailParcel(Parcel in) {
        super(in);
        detail = in.readParcelable(FlightOrder.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderDetailParcel> CREATOR = new Parcelable.Creator<OrderDetailParcel>() {
        @Override
        public OrderDetailParcel createFromParcel(Parcel in) {
            return new OrderDetailParcel(in);
        }

        @Override
        public OrderDetailParcel[] newArray(int size) {
            return new OrderDetailParcel[size];
        }
    };

    /**
     * Always sets self to false, the opposite of PassengerParcel.
     */
    public OrderDetailParcel(FlightOrder order) {
        detail = order;
        self = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records a null detail as null, and readParcelable then returns null.
        dest.writeParcelable(detail, flags);
    }
}
