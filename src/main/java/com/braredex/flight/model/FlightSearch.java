package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机票搜索条件
 */
public class FlightSearch implements Parcelable {

	/**
	 * The flags record whether a date came from a setter rather than from the reset defaults.
	 */
	private boolean expireTimeSet = false;
	private boolean validUntilSet = false;
	private long expireTime;
	private long validUntil;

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
	 * 重置为默认有效期
	 */
	public void reset() {
		expireTimeSet = false;
		validUntilSet = false;
		// Int arithmetic: 3 days is 259,200,000 ms and 4 days is 345,600,000 ms, both under the
		// int limit. A span of 25 days or more would overflow before it is added to the long.
		// validUntil ends up 7 days after now.
		expireTime = System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 3;
		validUntil = expireTime + 1000 * 60 * 60 * 24 * 4;
	}

	/**
	 * 获取预约有效期起始时间
	 */
	public long getExpireTime() {
		return expireTime;
	}

	/**
	 * 获取预约有效期截止时间
	 */
	public long getValidUntil() {
		return validUntil;
	}

	/**
	 * 是否自定义预约有效期
	 */
	public boolean isValidUntilSet() {
		return validUntilSet;
	}

	/**
	 * 设置预约有效期起始时间
	 * @param expireTime 起始时间
	 */
	public void setExpireTime(long expireTime) {
		// Marks the start time as custom; reset clears the mark again.
		this.expireTime = expireTime;
		this.expireTimeSet = true;
	}

	/**
	 * 是否自定义预约有效期
	 */
	public boolean isExpireTimeSet() {
		return expireTimeSet;
	}

	/**
	 * 设置预约有效期结束时间
	 *
	 * @param validUntil 截止时间
	 */
	public void setValidUntil(long validUntil) {
		this.validUntil = validUntil;
		this.validUntilSet = true;
	}

	/**
	 * Field initializers run before this body, so a new search is BJS to LAX, round trip, with 2
	 * passengers. Its dates are the reset defaults, with both set flags false.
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
		tripType = in.readString();
		arrivalCode = in.readString();
		passengerCount = in.readString();
		departureCity = in.readString();
		arrivalCity = in.readString();
		roundTrip = in.readByte() != 0;
		expireTime = in.readLong();
		validUntil = in.readLong();
		expireTimeSet = in.readByte() != 0;
		validUntilSet = in.readByte() != 0;
	}

	/**
	 * 复制的构造方法
	 */
	public FlightSearch(FlightSearch search) {
		// Copies every field, including the set flags, so the copy keeps custom dates.
		this.arrivalCity = search.arrivalCity;
		this.arrivalCode = search.arrivalCode;
		this.passengerCount = search.passengerCount;
		this.validUntilSet = search.validUntilSet;
		this.roundTrip = search.roundTrip;
		this.expireTimeSet = search.expireTimeSet;
		this.validUntil = search.validUntil;
		this.departureCity = search.departureCity;
		this.departureCode = search.departureCode;
		this.tripType = search.tripType;
        this.expireTime = search.expireTime;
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
	 * 出行类型
	 */
	public String tripType = "1";
	/**
	 * 到达机场三字码，如LAX
	 */
	public String arrivalCode = "LAX";
	/**
	 * 旅客数量
	 */
	public String passengerCount = "2";
	/**
	 * 目的地机场城市名，如洛杉矶
	 */
	public String arrivalCity = "洛杉矶";
	/**
	 * 是否往返
	 */
	public boolean roundTrip = true;

	/**
	 * Equality uses only departureCode, arrivalCode and roundTrip. Searches that differ only in
	 * dates, cities, trip type or passengers are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		FlightSearch that = (FlightSearch) o;

		if (roundTrip != that.roundTrip) return false;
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
		result = 31 * result + (roundTrip ? 1 : 0);
		return result;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor; booleans go out as one byte, 1 or 0.
		dest.writeString(departureCode);
		dest.writeString(tripType);
		dest.writeString(arrivalCode);
		dest.writeString(passengerCount);
		dest.writeString(departureCity);
		dest.writeString(arrivalCity);
		dest.writeByte((byte) (roundTrip ? 1 : 0));
		dest.writeLong(expireTime);
		dest.writeLong(validUntil);
		dest.writeByte((byte) (expireTimeSet ? 1 : 0));
		dest.writeByte((byte) (validUntilSet ? 1 : 0));
	}

}
