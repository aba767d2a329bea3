/*
 * Describes an airport pickup or drop-off request: type, flight, airport and city, start and end
 * places with "lat,lng" strings, use time as text and as millis, and contact phone. It is
 * Parcelable, writing fifteen strings, then a long, then two more strings, and the Parcel
 * constructor reads them back in that order. The type-only constructor sets transportType and
 * leaves everything else at its default, to be filled in later.
 */
package com.braredex.flight.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 接送机预订（也存为搜索历史）
 */
public class TransportBooking implements Parcelable {
    /**
     * "1" 接机 "2" 送机
     */
    public String transportType;
    public String flightNumber;
    public String airportCode;
    public String cityCode;
    public String cityName;
    /**
     * "纬度,经度"
     */
    public String cityGps;
    public String startPlace;
    public String arrivePlace;
    /**
     * "纬度,经度"
     */
    public String startGps;
    public String endGps;
    public String startPlaceAddress;
    public String arrivePlaceAddress;
    public String placeInfo;
    /**
     * Starts as "" while the other strings start as null. The Parcel constructor overwrites it
     * with whatever was written, which may be null if null was assigned.
     */
    public String detailAddress = "";
    /**
     * 用车时间 yyyy-MM-dd HH:mm:ss
     */
    public String carTime;
    /**
     * A long that defaults to 0. Nothing in this class keeps it in step with carTime.
     */
    public long timeMillis;
    public String phone;
    public String areaCode;

    public TransportBooking() {
    }

    /**
     * Sets only transportType, so every other field keeps its default, including the "" in
     * detailAddress.
     */
    public TransportBooking(String transportType) {
        this.transportType = transportType;
    }

    protected TransportBooking(Parcel in) {
        transportType = in.readString();
        flightNumber = in.readString();
        airportCode = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        cityGps = in.readString();
        startPlace = in.readString();
        arrivePlace = in.readString();
        startGps = in.readString();
        endGps = in.readString();
        startPlaceAddress = in.readString();
        arrivePlaceAddress = in.readString();
        placeInfo = in.readString();
        // Replaces the "" default with the written value.
        detailAddress = in.readString();
        carTime = in.readString();
        // The long sits between carTime and phone, and the write and read sides must keep it at
        // that position.
        timeMillis = in.readLong();
        phone = in.readString();
        areaCode = in.readString();
    }

    /**
     * Writes in the same sequence the Parcel constructor reads, with the long after carTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transportType);
        dest.writeString(flightNumber);
        dest.writeString(airportCode);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(cityGps);
        dest.writeString(startPlace);
        dest.writeString(arrivePlace);
        dest.writeString(startGps);
        dest.writeString(endGps);
        dest.writeString(startPlaceAddress);
        dest.writeString(arrivePlaceAddress);
        dest.writeString(placeInfo);
        dest.writeString(detailAddress);
        dest.writeString(carTime);
        dest.writeLong(timeMillis);
        dest.writeString(phone);
        dest.writeString(areaCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild a booking through the protected constructor.
     */
    public static final Creator<TransportBooking> CREATOR = new Creator<TransportBooking>() {
        @Override
        public TransportBooking createFromParcel(Parcel in) {
            return new TransportBooking(in);
        }

        @Override
        public TransportBooking[] newArray(int size) {
            return new TransportBooking[size];
        }
    };
}
