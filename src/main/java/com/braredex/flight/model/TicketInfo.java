package com.braredex.flight.model;

import java.util.List;

/**
 * 机票详情
 */
public class TicketInfo {
    /**
     * 机票航段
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
         * 机型
         */
        public String aircraftType;
        /**
         * 舱位
         */
        public String cabinClass;
        /**
         * 经停次数
         */
        public int stopCount;
        /**
         * 起飞时间
         */
        public String departTime;
        /**
         * 到达时间
         */
        public String arriveTime;
        /**
         * 起飞机场信息
         */
        public String departAirport;
        /**
         * 价格
         */
        public double price;
    }

    /**
     * 机票运价
     */
    public static class Fare {
        /**
         * 运价名称
         */
        public String name;
        /**
         * 运价编号
         */
        public String code;
        /**
         * 基础运价
         */
        public String baseFare;
        /**
         * 税费
         */
        public String tax;
        /**
         * 燃油费
         */
        public String fee;
        /**
         * 货币
         */
        public String currency;
        /**
         * Baggage allowance sits in its own object, so check baggage for null first. Fare amounts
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
         * 托运行李信息
         */
        public Allowance baggage;
        /**
         * 退票规则
         */
        public String refundRule;
        /**
         * 改签规则
         */
        public String changeRule;
    }

    /**
     * 机票行程
     */
    public static class Journey {
        /**
         * 起飞机场
         */
        public String origin;
        /**
         * 到达机场
         */
        public String destination;
        /**
         * 航班日期
         */
        public String date;
        /**
         * 中转次数
         */
        public int transfers;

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
             * Intermediate stops of this journey, each with airport, city and times.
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
             * Travelers on this journey, with ID and ticket numbers.
             */
            public List<Traveler> travelers;
        }
        /**
         * 详细信息
         */
        public JourneyDetail detail;
	}
    /**
     * 行程
     */
    public List<Journey> journeys;
    /**
     * 航段
     */
    public List<Leg> legs;
    /**
     * 运价
     */
    public List<Fare> fares;

}
