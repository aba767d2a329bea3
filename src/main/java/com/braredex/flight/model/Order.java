/*
 * Gson maps "orderNo" into registeredCount, "createTime" into unregisteredCount, and fills the
 * items list with OrderItem entries.
 */
package com.braredex.flight.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 关联用户列表
 */
public class Order {
    @SerializedName("orderNo")
    public String registeredCount;

    /**
     * Maps the keys "type" to time, "remark" to avatar and "quantity" to registered; name and code
     * keep their own keys.
     */
    public class OrderItem {
        @SerializedName("type")
        public String time;
        public String name;
        public String code;
        @SerializedName("remark")
        public String avatar;
        @SerializedName("quantity")
        public int registered;
    }

    public List<OrderItem> items;
    @SerializedName("createTime")
    public String unregisteredCount;
}
