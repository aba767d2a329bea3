package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 城市和学校列表（城市学校搜索的结果）
 */
public class Directory {
    /**
     * A school entry: code, the school's key, its name and where it is.
     */
    public static class Airport {
        public String code;
        @SerializedName("name")
        public String schoolKey;
        @SerializedName("city")
        public String schoolName;
        public String country;
    }
    @SerializedName("airports")
    public List<Airport> schools;

    /**
     * A city entry; shortName is the name shown, name the value the orders are filtered by.
     */
    public static class Airline {
        public String code;
        public String name;
        public String shortName;
        public String country;
    }
    @SerializedName("airlines")
    public List<Airline> cities;
}
