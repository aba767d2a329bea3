/*
 * Holds three order lists from one reply: journeys, legs and fares, each filled by Gson under
 * renamed keys. For Journey, "origin" becomes orderId, "destination" becomes price and "transfers"
 * becomes status. For Leg, "aircraftType" becomes orderId, "stopCount" becomes status and
 * "departAirport" becomes placeName. For Fare, the keys name, code, baseFare, tax, fee, currency,
 * baggage and changeRule fill orderId, price, time, startPlace, arrivePlace, status, flight and
 * type. Each Journey's detail nests its go and return legs, its stops and its travelers.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 订单列表：机票、接送机和租房订单
 */
public class TicketInfo {
    /**
     * 机票航段，也用作租房订单
     */
    public static class Leg {
        /**
         * 航空公司
         */
        public String airline;
        /**
         * 航班号
         */
        public String flightNo;
        /**
         * 租房订单号
         */
        @SerializedName("aircraftType")
        public String orderId;
        /**
         * 舱位
         */
        public String cabinClass;
        /**
         * 租房订单状态
         */
        @SerializedName("stopCount")
        public int status;
        /**
         * 起飞时间
         */
        public String departTime;
        /**
         * 到达时间
         */
        public String arriveTime;
        /**
         * 租房地点名称
         */
        @SerializedName("departAirport")
        public String placeName;
        /**
         * 价格
         */
        public double price;
    }

    /**
     * 接送机订单
     */
    public static class Fare {
        /**
         * 接送机订单号
         */
        @SerializedName("name")
        public String orderId;
        /**
         * 价格
         */
        @SerializedName("code")
        public String price;
        /**
         * 用车时间
         */
        @SerializedName("baseFare")
        public String time;
        /**
         * 出发地
         */
        @SerializedName("tax")
        public String startPlace;
        /**
         * 目的地
         */
        @SerializedName("fee")
        public String arrivePlace;
        /**
         * 订单状态
         */
        @SerializedName("currency")
        public String status;
        /**
         * The pick-up flight sits in its own object, so check flight for null first. Fare amounts
         * are strings, unlike Leg.price, which is a double.
         */
        public static class Allowance {
            /**
             * 行李额
             */
            public String allowance;
            /**
             * 接机航班号
             */
            public String flightNo;
        }
        /**
         * 接机航班信息
         */
        @SerializedName("baggage")
        public Allowance flight;
        /**
         * 退票规则
         */
        public String refundRule;
        /**
         * 订单类型，"2" 为送机
         */
        @SerializedName("changeRule")
        public String type;
    }

    /**
     * 机票订单
     */
    public static class Journey {
        /**
         * 机票订单号
         */
        @SerializedName("origin")
        public String orderId;
        /**
         * 价格
         */
        @SerializedName("destination")
        public String price;
        /**
         * 航班日期
         */
        public String date;
        /**
         * 订单状态
         */
        @SerializedName("transfers")
        public int status;

        /**
         * 行程具体细节
         */
        public static class JourneyDetail {
            /**
             * 出发城市
             */
            public String startCity;
            /**
             * 到达城市
             */
            public String arriveCity;
            /**
             * 去程航段
             */
            public List<Leg> goSegments;
            /**
             * 返程航段，单程为空
             */
            public List<Leg> returnSegments;
            /**
             * 历时
             */
            public String duration;
            /**
             * 座位类型
             */
            public String cabin;
            /**
             * 途经站
             */
            public static class Stop {
                /**
                 * 机场
                 */
                public String airport;
                /**
                 * 城市
                 */
                public String city;
                /**
                 * 到达时间
                 */
                public String arriveTime;
                /**
                 * 出发时间
                 */
                public String departTime;
            }
            /**
             * Lists the stops in JSON order, each with an airport, a city and arrive and depart
             * times as strings. It stays null when the reply has no "stops" key.
             */
            public List<Stop> stops;
            /**
             * 旅客信息
             */
            public static class Traveler {
                /**
                 * 姓名
                 */
                public String name;
                /**
                 * 证件类型
                 */
                public String idType;
                /**
                 * 证件号
                 */
                public String idNo;
                /**
                 * 票号
                 */
                public String ticketNo;

            }
            /**
             * Lists one entry per traveler, each with a name, an id type, an id number and a
             * ticket number. It stays null when the reply has no "travelers" key.
             */
            public List<Traveler> travelers;
        }
        /**
         * 详细信息
         */
        public JourneyDetail detail;
	}
    /**
     * 机票订单
     */
    public List<Journey> journeys;
    /**
     * 租房订单
     */
    public List<Leg> legs;
    /**
     * 接送机订单
     */
    public List<Fare> fares;

}
