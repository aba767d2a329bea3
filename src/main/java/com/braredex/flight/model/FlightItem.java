/*
 * Holds eight strings that Gson fills and that cross component boundaries as a Parcelable. Gson
 * renames three JSON keys: "flightNumber" becomes schoolName, "aircraft" becomes schoolKey and
 * "departTime" becomes country. The parcel constructor reads the fields back in the order
 * writeToParcel writes them. Equality and the hash code depend only on uniqueKey, so items that
 * differ in every other field still count as the same entry.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One school in the "searchSchoolHis" history (also the school posted by HotelHolder); its
 * identity rests only on uniqueKey.
 */
public class FlightItem implements Parcelable {
	
	/**
	 * 从不赋值；学校名为空时拼在所选学校文字的开头
	 */
	public String airlineCode;
	/**
	 * 学校名
	 */
	@SerializedName("flightNumber")
	public String schoolName;
	/**
	 * 学校的key，找房页按学校搜索订单时用
	 */
	@SerializedName("aircraft")
	public String schoolKey;
	/**
	 * 学校所在地（国家）
	 */
	@SerializedName("departTime")
	public String country;
	/**
	 * 未使用
	 */
	public String arriveTime;
	/**
	 * 存入时为空串，拼在所选学校文字的括号里
	 */
	public String departAirport;
	/**
	 * 从不赋值；学校名为空时拼在所选学校文字的括号里
	 */
	public String arriveAirport;
	/**
	 * 学校的唯一key，作为schoolId使用
	 */
	public String uniqueKey;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each field written here needs a read at the same position in the Parcel constructor.
		// Adding, dropping or reordering a field on only one side shifts every value after it.
		dest.writeString(airlineCode);
		dest.writeString(schoolName);
		dest.writeString(schoolKey);
		dest.writeString(country);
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

    public FlightItem(){}

    protected FlightItem(Parcel in) {
        airlineCode = in.readString();
        schoolName = in.readString();
        schoolKey = in.readString();
        country = in.readString();
        arriveTime = in.readString();
        departAirport = in.readString();
        arriveAirport = in.readString();
        uniqueKey = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        FlightItem itemEl = (FlightItem) o;

        // Two items with a null uniqueKey are equal. Two items with the same key but different
        // names are also equal, so a HashSet keeps only the first one added.
        if ( uniqueKey != null ? !uniqueKey.equals(itemEl.uniqueKey) : itemEl.uniqueKey != null )
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null uniqueKey hashes to 0, which agrees with equals treating two null keys as equal.
        return uniqueKey != null ? uniqueKey.hashCode() : 0;
    }
}
