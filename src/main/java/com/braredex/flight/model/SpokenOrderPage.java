/*
 * Wraps one page of promotion orders for JSON mapping. Each order carries a category code, a
 * status field per category, earnings figures as strings, a title, a contact name and a passenger
 * list. It has no Parcel support.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * 推广订单的一页
 */
public class SpokenOrderPage {
    public List<PromotionOrder> orders;

    public static class PromotionOrder {
        public String orderId;
        public String custId;
        /**
         * "1" 租房 "2" 机票 "3" 接送机
         */
        public String orderType;
        /**
         * Only the status field for the order's category is relevant. flightStatus is an int that
         * reads 0 when absent, while the other two read null.
         */
        public String rentStatus;
        public int flightStatus;
        public String transportStatus;
        public String title;
        public String contactName;
        /**
         * 加价金额
         */
        public String addPrice;
        /**
         * 分成比例（百分数的数字）
         */
        public String splitRatio;
        /**
         * 推广收入
         */
        public String amount;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        public String createTime;
        /**
         * Passenger is its own nested type here, separate from the similar one in
         * PromotionIncomeData, so the two are not interchangeable.
         */
        public List<Passenger> passengers;

        public static class Passenger {
            public String name;
            public String idNumber;
        }
    }
}
