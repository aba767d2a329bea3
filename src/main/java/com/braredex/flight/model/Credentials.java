package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 航站楼坐标(纬度、经度)
 */
public class Credentials {
    /**
     * Latitude and longitude of a terminal, both held as String.
     */
    @SerializedName("username")
    public String latitude;
    @SerializedName("password")
    public String longitude;
}
