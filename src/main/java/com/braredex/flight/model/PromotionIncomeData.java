/*
 * Holds a promotion earnings summary (balance, totals, paid and unpaid amounts, linked-user count)
 * and its list of orders as plain public fields for JSON mapping. Each order carries a category
 * code, one status field per category, earnings figures and passengers. It has no Parcel support.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * 推广收入汇总与订单
 */
public class PromotionIncomeData {
    /**
     * 可提现余额
     */
    public String balance;
    /**
     * Amounts are kept as strings exactly as received. associatedUserCount is an int, so it reads
     * 0 when absent.
     */
    public String totalIncome;
    public String paidAmount;
    public String unpaidAmount;
    public int associatedUserCount;
    public List<OrderItem> orders;

    public static class OrderItem {
        public String orderId;
        public String custId;
        /**
         * "1" 租房 "2" 机票 "3" 接送机
         */
        public String category;
        /**
         * Each category has its own status field. flightStatus is an int and reads 0 when missing,
         * while the other two read null.
         */
        public String roomStatus;
        public int flightStatus;
        public String transportStatus;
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
        public String contactName;
        public String tenantName;
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        public String createTime;
        public List<Passenger> passengers;

        public static class Passenger {
            public String name;
            public String idNumber;
        }
    }
}
