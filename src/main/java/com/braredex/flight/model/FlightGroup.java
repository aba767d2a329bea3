/*
 * Holds a titled group of FlightItem entries and passes it between Android components as a
 * Parcelable. The group id, title and list are written in that order and read back in the same
 * order.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlightGroup implements Parcelable {
	
	/**
	 * 航班组的id
	 */
	public int groupId;
	/**
	 * 航班组的标题
	 */
	public String title;
	/**
	 * 航班组的机票列表
	 */
	public List<FlightItem> flights;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(groupId);
		dest.writeString(title);
		// writeList parcels each FlightItem, which works because FlightItem is itself Parcelable.
		dest.writeList(flights);
	}

	public static final Creator<FlightGroup> CREATOR = new Creator<FlightGroup>() {
		@Override
		public FlightGroup[] newArray(int size) {
			return new FlightGroup[size];
		}

		@Override
		public FlightGroup createFromParcel(Parcel source) {
			return new FlightGroup(source);
		}
	};

	public FlightGroup(){}

	protected FlightGroup(Parcel in) {
		groupId = in.readInt();
		title = in.readString();
        // readList appends to the list it is given, so an empty list must exist before the call.
        flights = new ArrayList<>();
		// FlightItem's class loader lets the Parcel find FlightItem's CREATOR when it rebuilds
		// each element.
		in.readList(flights, FlightItem.class.getClassLoader());
	}	

}
