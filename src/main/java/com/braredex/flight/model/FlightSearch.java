package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 机票搜索条件
 */
public class FlightSearch implements Parcelable {

	/**
	 * The flags record whether a date came from a setter rather than from the reset defaults.
	 */
	@SerializedName("expireTimeSet")
	private boolean departDateSet = false;
	@SerializedName("validUntilSet")
	private boolean returnDateSet = false;
	@SerializedName("expireTime")
	private long departDate;
	@SerializedName("validUntil")
	private long returnDate;

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FlightSearch> CREATOR = new Creator<FlightSearch>() {
		@Override
		public FlightSearch[] newArray(int size) {
			return new FlightSearch[size];
		}

		@Override
		public FlightSearch createFromParcel(Parcel source) {
			return new FlightSearch(source);
		}
	};

	/**
	 * 重置为默认的出发和返程日期
	 */
	public void reset() {
		departDateSet = false;
		returnDateSet = false;
		// Int arithmetic: 3 days is 259,200,000 ms and 4 days is 345,600,000 ms, both under the
		// int limit. A span of 25 days or more would overflow before it is added to the long.
		// returnDate ends up 7 days after now.
		departDate = System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 3;
		returnDate = departDate + 1000 * 60 * 60 * 24 * 4;
	}

	/**
	 * 获取出发日期
	 */
	public long getDepartDate() {
		return departDate;
	}

	/**
	 * 获取返程日期
	 */
	public long getReturnDate() {
		return returnDate;
	}

	/**
	 * 是否设置过返程日期
	 */
	public boolean isReturnDateSet() {
		return returnDateSet;
	}

	/**
	 * 设置出发日期
	 * @param departDate 出发日期
	 */
	public void setDepartDate(long departDate) {
		// Marks the departure date as custom; reset clears the mark again.
		this.departDate = departDate;
		this.departDateSet = true;
	}

	/**
	 * 是否设置过出发日期
	 */
	public boolean isDepartDateSet() {
		return departDateSet;
	}

	/**
	 * 设置返程日期
	 *
	 * @param returnDate 返程日期
	 */
	public void setReturnDate(long returnDate) {
		this.returnDate = returnDate;
		this.returnDateSet = true;
	}

	/**
	 * Field initializers run before this body, so a new search is BJS (region "1") to LAX (region
	 * "2"), one way. Its dates are the reset defaults, with both set flags false.
	 */
	public FlightSearch() {
		reset();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a change in one place needs the
	 * same change in the other.
	 */
	protected FlightSearch(Parcel in) {
		departureCode = in.readString();
		departRegion = in.readString();
		arrivalCode = in.readString();
		arriveRegion = in.readString();
		departureCity = in.readString();
		arrivalCity = in.readString();
		oneWay = in.readByte() != 0;
		departDate = in.readLong();
		returnDate = in.readLong();
		departDateSet = in.readByte() != 0;
		returnDateSet = in.readByte() != 0;
	}

	/**
	 * 复制的构造方法
	 */
	public FlightSearch(FlightSearch search) {
		// Copies every field, including the set flags, so the copy keeps custom dates.
		this.arrivalCity = search.arrivalCity;
		this.arrivalCode = search.arrivalCode;
		this.arriveRegion = search.arriveRegion;
		this.returnDateSet = search.returnDateSet;
		this.oneWay = search.oneWay;
		this.departDateSet = search.departDateSet;
		this.returnDate = search.returnDate;
		this.departureCity = search.departureCity;
		this.departureCode = search.departureCode;
		this.departRegion = search.departRegion;
        this.departDate = search.departDate;
	}

	/**
	 * 出发机场城市名，如北京
	 */
	public String departureCity = "北京";
	/**
	 * 出发机场三字码，如BJS
	 */
	public String departureCode = "BJS";
	/**
	 * 出发城市所在区域，1为国内
	 */
	@SerializedName("tripType")
	public String departRegion = "1";
	/**
	 * 到达机场三字码，如LAX
	 */
	public String arrivalCode = "LAX";
	/**
	 * 到达城市所在区域，1为国内
	 */
	@SerializedName("passengerCount")
	public String arriveRegion = "2";
	/**
	 * 目的地机场城市名，如洛杉矶
	 */
	public String arrivalCity = "洛杉矶";
	/**
	 * 是否单程
	 */
	@SerializedName("roundTrip")
	public boolean oneWay = true;

	/**
	 * Equality uses only departureCode, arrivalCode and oneWay. Searches that differ only in
	 * dates, cities or regions are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FlightSearch that = (FlightSearch) o;

		if (oneWay != that.oneWay) return false;
		if (departureCode != null ? !departureCode.equals(that.departureCode) : that.departureCode != null)
			return false;
		return !(arrivalCode != null ? !arrivalCode.equals(that.arrivalCode) : that.arrivalCode != null);

	}

	/**
	 * Uses the same three fields as equals, so equal searches hash alike.
	 */
	@Override
	public int hashCode() {
		int result = departureCode != null ? departureCode.hashCode() : 0;
		result = 31 * result + (arrivalCode != null ? arrivalCode.hashCode() : 0);
		result = 31 * result + (oneWay ? 1 : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor; booleans go out as one byte, 1 or 0.
		dest.writeString(departureCode);
		dest.writeString(departRegion);
		dest.writeString(arrivalCode);
		dest.writeString(arriveRegion);
		dest.writeString(departureCity);
		dest.writeString(arrivalCity);
		dest.writeByte((byte) (oneWay ? 1 : 0));
		dest.writeLong(departDate);
		dest.writeLong(returnDate);
		dest.writeByte((byte) (departDateSet ? 1 : 0));
		dest.writeByte((byte) (returnDateSet ? 1 : 0));
	}

}
