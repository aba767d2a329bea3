/*
 * Result of a phone-number search, split into promotion transactions and associated users. Both
 * are plain holders that keep every value as a string, except flightStatus, which is an int.
 */
package com.braredex.flight.model;

import java.util.List;

/**
 * 按手机号搜索推广交易与关联用户的结果
 */
public class ContactSearchResult {
    public List<TransactionItem> transactions;
    public List<AssociatedUser> associatedUsers;

    public static class TransactionItem {
        public String orderId;
        public String custId;
        /**
         * "1" 租房 "2" 机票 "3" 接送机
         */
        public String category;
        public String roomStatus;
        /**
         * Each business line has its own status field; roomStatus and transportStatus are strings,
         * while this one is numeric.
         */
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
        public String phone;
    }

    public static class AssociatedUser {
        public String name;
        public String phone;
        public String avatarUrl;
        /**
         * yyyy-MM-dd HH:mm
         */
        public String registerTime;
        /**
         * "1" 已下单 "0" 未下单
         */
        public String status;
    }
}
