package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "我的"->“时刻表”
 */
public class Timetable {
    public static class TimetableEntry {
        public String airline;
        public String flightNo;
        public String departTime;
        public String departAirport;
        public String arriveTime;
        public String arriveAirport;
        /**
         * 用车时长（分钟）
         */
        public String duration;
        /**
         * 车型名称
         */
        public String name;
        public String luggageDesc;
        public String price;
        public String seatNum;
        public String baggageNum;
        /**
         * 行程千米数
         */
        public String distance;
    }
    /**
     * Car types with their prices; the car price answer sends them under "cars".
     */
    @SerializedName("cars")
    public List<TimetableEntry> cars;
}
