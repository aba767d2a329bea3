package com.braredex.flight.model;

import java.util.List;

/**
 * "退票说明" 模型
 */
public class Refund extends BaseModel {
    /**
     * 0 表示成功
     */
    public int code;
    public String message;
    /**
     * 退票规定
     */
    public RefundPolicy policy;

    /**
     * 退票规定
     */
    public static class RefundPolicy {
        /**
         * 航班起飞前
         */
        public static class RefundRule {
            /**
             * One rule row: a period, its text, and a fee with its currency, all strings.
             */
            public String period;
            public String description;
            public String fee;
            public String currency;
        }
        /**
         * Rules before departure; afterDeparture covers unused parts after departure.
         */
        public List<RefundRule> beforeDeparture;
        /**
         * 航班起飞后(未使用部分)
         */
        public List<RefundRule> afterDeparture;
    }
}
