/*
 * Reads the JSON key "title" into token and keeps the text, userId and customerId strings in a
 * nested extra object.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

/**
 * 登录信息
 */
public class FlightDetail {
    /**
     * 登录令牌
     */
    @SerializedName("title")
    public String token;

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
    public Extra extra;
}
