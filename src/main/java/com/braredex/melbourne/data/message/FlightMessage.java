/*
 * Chat message that carries a FlightOrder and can travel through a Parcel. The superclass writes
 * its own fields first and the order follows, so the Parcel constructor must call super(in) before
 * reading the order.
 */
package com.braredex.melbourne.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.flight.parcel.ChatMessage;
import com.braredex.flight.model.FlightOrder;

public class FlightMessage extends ChatMessage {
    public FlightOrder flightOrderData;

    public FlightMessage(FlightOrder flightOrderData) {
        this.flightOrderData = flightOrderData;
        // Sets the inherited self flag to false, the reverse of PassengerMessage.
        self = false;
    }

    protected FlightMessage(Parcel in) {
        super(in);
        // Uses FlightOrder's class loader so the nested Parcelable class can be found. A null
        // order written by writeParcelable reads back as null.
        flightOrderData = in.readParcelable(FlightOrder.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(flightOrderData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so that unparcelling yields a FlightMessage rather than the superclass type.
     */
    public static final Parcelable.Creator<FlightMessage> CREATOR = new Parcelable.Creator<FlightMessage>() {
        @Override
        public FlightMessage createFromParcel(Parcel in) {
            return new FlightMessage(in);
        }

        @Override
        public FlightMessage[] newArray(int size) {
            return new FlightMessage[size];
        }
    };
}
