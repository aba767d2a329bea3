/*
 * Carries one pickup or drop-off choice as plain public fields: names, addresses and
 * latitude,longitude strings for both ends, plus the airport, city and country codes.
 */
package com.braredex.flight.event;

/**
 * 接送机选中了机场或地点
 */
public class PlaceSelectedEvent {
    /**
     * 出发地名称
     */
    public String startPlace;
    /**
     * 目的地名称
     */
    public String arrivePlace;
    /**
     * "纬度,经度"
     */
    public String startGps;
    public String endGps;
    /**
     * 刚选中一侧的位置，作为城市中心
     */
    public String cityGps;
    public String airportCode;
    public String cityCode;
    public String countryCode;
    public String cityName;
    public String startPlaceAddress;
    public String arrivePlaceAddress;
    public String placeInfo;
}
