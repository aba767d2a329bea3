package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One flight in a list; its identity rests only on uniqueKey.
 */
public class FlightItem implements Parcelable {
	
	/**
	 * 航空公司代码，如BA
	 */
	public String airlineCode;
	/**
	 * 航班号，如BA1234
	 */
	public String flightNumber;
	/**
	 * 机型，如333
	 */
	public String aircraft;
	/**
	 * 出发时间， 如05:00
	 */
	public String departTime;
	/**
	 * 到达时间，如19:00
	 */
	public String arriveTime;
	/**
	 * 出发机场三字码，如LAX
	 */
	public String departAirport;
	/**
	 * 到达机场三字码，如LHR
	 */
	public String arriveAirport;
	/**
	 * 机票唯一key
	 */
	public String uniqueKey;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor field by field.
		dest.writeString(airlineCode);
		dest.writeString(flightNumber);
		dest.writeString(aircraft);
		dest.writeString(departTime);
		dest.writeString(arriveTime);
		dest.writeString(departAirport);
		dest.writeString(arriveAirport);
		dest.writeString(uniqueKey);
	}

	public static final Creator<FlightItem> CREATOR = new Creator<FlightItem>() {
		@Override
		public FlightItem[] newArray(int size) {
			return new FlightItem[size];
		}

		@Override
		public FlightItem createFromParcel(Parcel source) {
			return new FlightItem(source);
		}
	};

    /**
     * Leaves every field null.
     */
    public FlightItem(){}

    /**
     * Reads in the same order writeToParcel writes.
     */
    protected FlightItem(Parcel in) {
        airlineCode = in.readString();
        flightNumber = in.readString();
        aircraft = in.readString();
        departTime = in.readString();
        arriveTime = in.readString();
        departAirport = in.readString();
        arriveAirport = in.readString();
        uniqueKey = in.readString();
    }

    /**
     * Items are equal when uniqueKey matches, even if every other field differs. Two null keys
     * also match.
     */
    @Override
    public boolean equals(Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        FlightItem itemEl = (FlightItem) o;

        if ( uniqueKey != null ? !uniqueKey.equals(itemEl.uniqueKey) : itemEl.uniqueKey != null )
            return false;
        return true;
    }

    /**
     * Hash comes from uniqueKey alone, matching equals; a null key hashes to 0.
     */
    @Override
    public int hashCode() {
        return uniqueKey != null ? uniqueKey.hashCode() : 0;
    }
}
