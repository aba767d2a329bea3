package com.braredex.flight.model;

/**
 * 机票详情
 */
public class FlightDetail {
    /**
     * 机票详情信息
     */
    public String title;

    /**
     * 其他信息
     */
    public static class Extra {
        /**
         * 文本
         */
        public String text;
        public String userId;
        public String customerId;
    }
    /**
     * Left null unless assigned, so check it before reading text.
     */
    public Extra extra;
}
