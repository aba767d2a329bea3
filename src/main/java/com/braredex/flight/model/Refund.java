package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * "接送机地点" 模型
 */
public class Refund extends BaseModel {
    /**
     * 0 表示成功
     */
    public int code;
    public String message;
    /**
     * 地点列表
     */
    @SerializedName("policy")
    public RefundPolicy places;

    /**
     * 地点列表
     */
    public static class RefundPolicy {
        /**
         * 一个地点
         */
        public static class RefundRule {
            /**
             * One place row: the place, its latitude, its display name and its longitude, all
             * strings.
             */
            @SerializedName("period")
            public String place;
            @SerializedName("description")
            public String latitude;
            @SerializedName("fee")
            public String name;
            @SerializedName("currency")
            public String longitude;
        }
        /**
         * Places chosen before on this device; searchResults holds the matches of a search.
         */
        @SerializedName("beforeDeparture")
        public List<RefundRule> history;
        /**
         * 搜索到的地点
         */
        @SerializedName("afterDeparture")
        public List<RefundRule> searchResults;
    }
}
