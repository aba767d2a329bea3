package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * “我的”航班列表
 */
public class Response {
    public static class ListItem {
        @SerializedName("title")
        public String departTime;
        @SerializedName("subtitle")
        public String arriveTime;
        @SerializedName("icon")
        public String startPlace;
        @SerializedName("url")
        public String arrivePlace;
        @SerializedName("summary")
        public String flightNumber;
    }

    /**
     * List entries; each carries its own depart and arrive time, start and arrive place and flight
     * number.
     */
    public List<ListItem> items;
}
