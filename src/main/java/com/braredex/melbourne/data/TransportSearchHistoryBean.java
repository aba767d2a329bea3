/*
 * Holds one transport search entry (order type, flight, airport, route endpoints and GPS strings,
 * city, car-use time and contact phone) and lets Android pass it between components as a
 * Parcelable. The Parcel constructor and writeToParcel must walk the sixteen fields in exactly the
 * same order, because a Parcel stores values by position, not by name.
 */
package com.braredex.melbourne.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TransportSearchHistoryBean implements Parcelable {
    public long time;
    public String orderType;
    public String flightNumber;
    public String airportCode;
    public String startGps;
    public String endGps;
    public String vicinity;

    public String cityName;//城市的名称
    public String cityGps;
    public String cityId;//城市的id号
    public String cityCode;
    public String chufadi;//路程开始位置
    public String songdadi;//路程结束位置
    public String userCarTime;//用车时间

    public String phone;//联系人的电话
    public String countryCode;//联系人的电话区号

    /**
     * Reads the long time first, then fifteen strings. If a field is added or moved here without
     * the same change in writeToParcel, every later string lands in the wrong field.
     */
    protected TransportSearchHistoryBean(Parcel in) {
        time = in.readLong();
        orderType = in.readString();
        startGps = in.readString();
        endGps = in.readString();
        chufadi = in.readString();
        songdadi = in.readString();
        airportCode = in.readString();
        cityId = in.readString();
        flightNumber = in.readString();
        vicinity = in.readString();
        userCarTime = in.readString();
        countryCode = in.readString();
        phone = in.readString();
        cityGps = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
    }

    /**
     * Android looks up this static CREATOR on the class to rebuild instances from a Parcel.
     * newArray only allocates an array of nulls.
     */
    public static final Creator<TransportSearchHistoryBean> CREATOR = new Creator<TransportSearchHistoryBean>() {
        @Override
        public TransportSearchHistoryBean createFromParcel(Parcel in) {
            return new TransportSearchHistoryBean(in);
        }

        @Override
        public TransportSearchHistoryBean[] newArray(int size) {
            return new TransportSearchHistoryBean[size];
        }
    };

    /**
     * Sets only orderType. time stays 0 and every other field stays null until the caller fills
     * it.
     */
    public TransportSearchHistoryBean(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes time as a long and then the strings, mirroring the Parcel constructor one for
        // one, so any change here must be made there too.
        dest.writeLong(time);
        dest.writeString(orderType);
        dest.writeString(startGps);
        dest.writeString(endGps);
        dest.writeString(chufadi);
        dest.writeString(songdadi);
        dest.writeString(airportCode);
        dest.writeString(cityId);
        dest.writeString(flightNumber);
        dest.writeString(vicinity);
        dest.writeString(userCarTime);
        dest.writeString(countryCode);
        dest.writeString(phone);
        dest.writeString(cityGps);
        dest.writeString(cityCode);
        dest.writeString(cityName);
    }
}
