/*
 * A chat message that carries a Passenger2 through a Parcel. The base ChatMessage fields come
 * first, then the passenger, and the Parcel constructor mirrors that order. The passenger is
 * restored with Passenger2's class loader.
 */
package com.braredex.flight.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.braredex.flight.model.Passenger2;

public class PassengerParcel extends ChatMessage {
    public Passenger2 passenger;

    protected PassengerParcel(Parcel in) {
        super(in);
        passenger = in.readParcelable(Passenger2.class.getClassLoader());
    }

    public static final Parcelable.Creator<PassengerParcel> CREATOR = new Parcelable.Creator<PassengerParcel>() {
        @Override
        public PassengerParcel createFromParcel(Parcel in) {
            return new PassengerParcel(in);
        }

        @Override
        public PassengerParcel[] newArray(int size) {
            return new PassengerParcel[size];
        }
    };

    public PassengerParcel(Passenger2 passenger) {
        this.passenger = passenger;
        // Always sets self to true, the opposite of OrderDetailParcel.
        self = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null passenger is written as null and read back as null by readParcelable.
        dest.writeParcelable(passenger, flags);
    }
}
