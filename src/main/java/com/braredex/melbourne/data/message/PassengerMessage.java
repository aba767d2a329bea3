/*
 * Chat message that carries a Passenger2 and can travel through a Parcel. writeToParcel lets
 * ChatMessage write its fields before the passenger, and the Parcel constructor reads them back in
 * that same order through super(in).
 */
package com.braredex.melbourne.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.flight.parcel.ChatMessage;
import com.braredex.flight.model.Passenger2;

public class PassengerMessage extends ChatMessage {
    public Passenger2 passenger;

    public PassengerMessage(Passenger2 passenger) {
        this.passenger = passenger;
        // Sets the inherited self flag to true, the reverse of FlightMessage.
        self = true;
    }

    protected PassengerMessage(Parcel in) {
        super(in);
        // Uses Passenger2's class loader so the nested Parcelable class can be found. A null
        // passenger written by writeParcelable reads back as null.
        passenger = in.readParcelable(Passenger2.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(passenger, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared here so that unparcelling yields a PassengerMessage rather than the superclass
     * type.
     */
    public static final Parcelable.Creator<PassengerMessage> CREATOR = new Parcelable.Creator<PassengerMessage>() {
        @Override
        public PassengerMessage createFromParcel(Parcel in) {
            return new PassengerMessage(in);
        }

        @Override
        public PassengerMessage[] newArray(int size) {
            return new PassengerMessage[size];
        }
    };
}
